// Stand-in for the game SDK layer's parameters: strings by key, filled by the game.
package com.zaxfair.unisdk;

import java.util.HashMap;

public class SDKParams extends HashMap<String, String> {
    public String getString(String key) {
        return get(key);
    }
}
