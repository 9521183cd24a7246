/*
 * Public-field record for one start-menu entry, with two constructors. The first sets a local
 * image id, color and infoName. The second sets an image URL instead. Fields the chosen
 * constructor skips stay null, and image stays 0.
 */
package com.evdelor.computerlauncher.freeapps_model;

public class Freeapps_StartMenuApp {
    public String infoName;
    public String sectionName;
    public String name;
    public String pkg;
    public String imageUrl;
    public String color;
    public int image;

    public Freeapps_StartMenuApp(String name, String pkg, String infoName, int image, String color, String sectionName) {
        this.name = name;
        this.pkg = pkg;
        this.infoName = infoName;
        this.image = image;
        this.color = color;
        this.sectionName = sectionName;
    }

    public Freeapps_StartMenuApp(String name, String pkg, String imageUrl, String sectionName) {
        this.name = name;
        this.pkg = pkg;
        this.imageUrl = imageUrl;
        this.sectionName = sectionName;
    }
}
