/*
 * Checks which activity answers the home intent and branches on whether it belongs to this app.
 * When it is another app, or nothing resolves, it opens the system home-app settings. When this
 * app is already the default, it asks first and then opens this app's details screen, where the
 * default can be cleared. The wrapped activity supplies the package manager, the package name and
 * the dialog context.
 */
package com.evdelor.computerlauncher.freeapps_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

/**
 * Makes this launcher the default home app, or offers to clear that default.
 */
public class Freeapps_SetDefaultLauncher {
    private final Activity activity;

    public Freeapps_SetDefaultLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launchHomeOrClearDefaultsDialog() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // A null result, or one without activity info, takes the same branch as another app being
        // the default.
        ResolveInfo resolved = activity.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolved == null || resolved.activityInfo == null
                || !activity.getPackageName().equals(resolved.activityInfo.packageName)) {
            try {
                // When no activity handles Settings.ACTION_HOME_SETTINGS, the catch falls back to
                // firing the home intent itself.
                activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(home);
            }
            // Returning here keeps the dialog below for the case where this app already is the
            // default.
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Default launcher")
                .setMessage("This launcher is your default home app. Clear that default in its app details?")
                .setPositiveButton("Clear default", (dialog, which) -> activity.startActivity(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName()))))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
