/*
 * Names two travel modes, each holding a lowercase string; a static map filled from values() at
 * class load lets getModeString look one up, giving null for null.
 */
package com.prironia.android.base.model;

import java.util.HashMap;
import java.util.Map;

public enum  PathMode {
    WALKING("walking"), DRIVING("driving");

    private static Map<PathMode, String> mStringMap = new HashMap<>();

    static {
        for (PathMode  mode: values())
            mStringMap.put(mode, mode.getString());
    }

    private String mValue;

    PathMode(String s) {
        mValue = s;
    }

    public String getString() {
        return mValue;
    }

    public static String getModeString(PathMode mode) {
        return mStringMap.get(mode);
    }
}
