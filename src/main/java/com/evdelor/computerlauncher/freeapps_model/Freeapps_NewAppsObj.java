/*
 * Wrapper whose one public field holds a list of new-app entries.
 */
package com.evdelor.computerlauncher.freeapps_model;

import java.util.ArrayList;

public class Freeapps_NewAppsObj {
    public ArrayList<Freeapps_AppThemeOrLockScreen> NewApps;
}
