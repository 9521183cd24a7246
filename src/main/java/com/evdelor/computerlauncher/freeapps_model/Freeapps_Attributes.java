/*
 * Mutable public-field record for one entry, filled through six constructors that each set a
 * different subset of fields. Whatever a constructor skips keeps its default: null for the
 * strings, 0 for imageid, false for isApp. isHidden starts false and noti_count starts 0 through
 * their initializers.
 */
package com.evdelor.computerlauncher.freeapps_model;

public class Freeapps_Attributes {

    public String name;
    public int imageid;
    public String pkg;
    public boolean isHidden = false;
    public boolean isApp;
    public int noti_count = 0;
    public String infoName;
    public String icon;
    public String time;

    public Freeapps_Attributes(String name, boolean isApp, int imageid, String pkg, boolean isHidden) {
        this.name = name;
        this.isApp = isApp;
        this.imageid = imageid;
        this.pkg = pkg;
        this.isHidden = isHidden;
    }

    /**
     * Same as the five-argument imageid form, but also sets noti_count instead of leaving it 0.
     */
    public Freeapps_Attributes(String name, boolean isApp, int imageid, String pkg, boolean isHidden, int noti_count) {
        this.name = name;
        this.isApp = isApp;
        this.imageid = imageid;
        this.pkg = pkg;
        this.isHidden = isHidden;
        this.noti_count = noti_count;
    }

    /**
     * Leaves isApp and isHidden false, so entries built here read as non-app and visible.
     */
    public Freeapps_Attributes(String name, int imageid, String pkg) {
        this.name = name;
        this.imageid = imageid;
        this.pkg = pkg;
    }

    public Freeapps_Attributes(String name, boolean isApp, String pkg, String infoName, boolean isHidden) {
        this.name = name;
        this.isApp = isApp;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
    }


    public Freeapps_Attributes(String name, boolean isApp, String pkg, String infoName, boolean isHidden, int noti_count) {
        this.name = name;
        this.isApp = isApp;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.noti_count = noti_count;
    }

    /**
     * Only constructor that sets icon and time; imageid stays 0 and infoName stays null.
     */
    public Freeapps_Attributes(String name, boolean isApp, String pkg, String icon, String time) {
        this.name = name;
        this.isApp = isApp;
        this.pkg = pkg;
        this.icon = icon;
        this.time = time;
    }
}
