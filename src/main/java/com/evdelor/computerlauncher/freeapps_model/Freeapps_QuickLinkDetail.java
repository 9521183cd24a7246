/*
 * Pairs a display name with its icon drawable; both fields are public and can be reassigned.
 */
package com.evdelor.computerlauncher.freeapps_model;

import android.graphics.drawable.Drawable;

public class Freeapps_QuickLinkDetail {
    public String name;
    public Drawable icon;

    public Freeapps_QuickLinkDetail(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }
}
