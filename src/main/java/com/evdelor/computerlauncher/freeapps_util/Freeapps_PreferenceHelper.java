/*
 * Reads three sort settings, each with a fallback: directories on top defaults to true, the field
 * to NAME and the direction to 1. Every getter reads the preferences again, so changes stored
 * elsewhere show on the next call.
 */
package com.evdelor.computerlauncher.freeapps_util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The file list's sort settings, read from the default shared preferences.
 */
public class Freeapps_PreferenceHelper {
    public enum SortField {NAME, MTIME, SIZE}

    private final SharedPreferences preferences;

    public Freeapps_PreferenceHelper(Activity activity) {
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public boolean isShowDirsOnTop() {
        return preferences.getBoolean("showDirsOnTop", true);
    }

    public SortField getSortField() {
        // The stored text must match an enum name exactly, as "MTIME"; any other value makes
        // valueOf throw IllegalArgumentException.
        return SortField.valueOf(preferences.getString("sortField", SortField.NAME.name()));
    }

    /** 1 for ascending, -1 for descending. */
    public int getSortDir() {
        return preferences.getInt("sortDir", 1);
    }
}
