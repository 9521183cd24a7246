/*
 * Handles the launcher theme broadcast. It records the package name carried in the intent through
 * Freeapps_Util, sets a preference flag, then brings the main activity forward with that same name
 * as an extra.
 */
package com.evdelor.computerlauncher.freeapps_broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evdelor.computerlauncher.freeapps_activity.Freeapps_MainActivity;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_Util;

public class Freeapps_ThemeBroadCast extends BroadcastReceiver {
    public static String Action = "android.intent.action.COMPUTER_LAUNCHER_THEME";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Action)) {
            String pkgname = intent.getStringExtra("pkgname");
            Freeapps_Util.setPkgName(context, pkgname);
            Intent mainIntent = new Intent(context, Freeapps_MainActivity.class);
            // NEW_TASK is required because a receiver context is not an activity; SINGLE_TOP with
            // CLEAR_TOP lets an existing main activity be reused rather than stacked.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The extra key here is "pkgeName", not the "pkgname" key read above, so the activity
            // must read it with this exact spelling.
            mainIntent.putExtra("pkgeName", pkgname);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            // apply() updates the in-memory preferences at once, so the activity started below
            // already sees the flag as true.
            editor.putBoolean("isNewIntentCall", true);
            editor.apply();
            context.startActivity(mainIntent);
        }
    }
}
