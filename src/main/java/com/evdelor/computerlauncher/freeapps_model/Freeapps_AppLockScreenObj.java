/*
 * Wrapper whose one public field holds a list of lock-screen entries.
 */
package com.evdelor.computerlauncher.freeapps_model;

import java.util.ArrayList;

public class Freeapps_AppLockScreenObj {
    public ArrayList<Freeapps_AppThemeOrLockScreen> AppLockScreens;
}
