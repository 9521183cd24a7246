/*
 * Wrapper whose one public field holds a list of Freeapps_AppIcon entries.
 */
package com.evdelor.computerlauncher.freeapps_model;

import java.util.ArrayList;

public class Freeapps_AppIconObj {
    public ArrayList<Freeapps_AppIcon> allibabaappsAppIcons;
}
