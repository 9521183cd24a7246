/*
 * Wrapper whose one public field holds a list of new-game entries.
 */
package com.evdelor.computerlauncher.freeapps_model;

import java.util.ArrayList;

public class Freeapps_NewGamesObj {
    public ArrayList<Freeapps_AppThemeOrLockScreen> NewGames;
}
