/*
 * Wrapper whose one public field holds a list of theme entries.
 */
package com.evdelor.computerlauncher.freeapps_model;

import java.util.ArrayList;

public class Freeapps_AppThemeObj {
    public ArrayList<Freeapps_AppThemeOrLockScreen> appThems;
}
