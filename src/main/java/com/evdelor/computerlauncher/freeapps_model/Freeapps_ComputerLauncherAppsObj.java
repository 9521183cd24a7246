/*
 * Wrapper whose one public field holds a list of app entries.
 */
package com.evdelor.computerlauncher.freeapps_model;

import java.util.ArrayList;

public class Freeapps_ComputerLauncherAppsObj {
    public ArrayList<Freeapps_AppThemeOrLockScreen> AppsCSApps;
}
