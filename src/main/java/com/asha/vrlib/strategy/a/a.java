/*
 * Abstract base giving d and a_2 empty onResume and onPause hooks.
 */
package com.asha.vrlib.strategy.a;

import android.content.Context;

import com.asha.vrlib.strategy.a_2;

public abstract class a implements d, a_2 {

    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onPause(Context context) {

    }
}
