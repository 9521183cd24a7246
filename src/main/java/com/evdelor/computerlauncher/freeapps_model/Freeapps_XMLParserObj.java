package com.evdelor.computerlauncher.freeapps_model;

//Class that contains package name and icon name
public class Freeapps_XMLParserObj {

    public String pkgName;
    public String iconName;

    public Freeapps_XMLParserObj(String pkgName, String iconName) {
        this.pkgName = pkgName;
        this.iconName = iconName;
    }

    public Freeapps_XMLParserObj(String pkgName) {
        this.pkgName = pkgName;
    }
}
