/*
 * Public-field record of one icon entry: id, name, package, icon and time.
 */
package com.evdelor.computerlauncher.freeapps_model;

public class Freeapps_AppIcon {

    public int id;
    public String name;
    public String pkg;
    public String icon;
    public String time;
}
