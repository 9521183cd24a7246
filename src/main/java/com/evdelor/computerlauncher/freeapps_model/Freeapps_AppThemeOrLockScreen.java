/*
 * Public-field record with id, name, package and image; only name is set at construction.
 */
package com.evdelor.computerlauncher.freeapps_model;

public class Freeapps_AppThemeOrLockScreen {
    public int id;
    public String name;
    public String pkg;
    public String image;

    public Freeapps_AppThemeOrLockScreen(String name) {
        this.name = name;
    }
}
