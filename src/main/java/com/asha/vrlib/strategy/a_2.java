/*
 * Two lifecycle callbacks, each handed the Context at the call.
 */
package com.asha.vrlib.strategy;

import android.content.Context;

public interface a_2 {
    void onResume(Context context);

    void onPause(Context context);
}
