/*
 * Builds a plain-text properties dialog for one file entry. The size is formatted with the
 * platform's unit formatter, and the date with the default locale's date-time style.
 */
package com.evdelor.computerlauncher.freeapps_util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.format.Formatter;

import com.evdelor.computerlauncher.freeapps_model.Freeapps_FileListEntry;

import java.text.DateFormat;

public class Freeapps_FileActionsHelper {

    /** Shows the entry's name, path, size and date in a dialog. */
    public static void showProperties(Freeapps_FileListEntry entry, Activity activity) {
        // The message has four newline-separated lines, and formatFileSize turns a byte count such
        // as 2048 into a short string of about 2 kB.
        String message = "Name: " + entry.getName()
                + "\nPath: " + entry.getPath().getAbsolutePath()
                + "\nSize: " + Formatter.formatFileSize(activity, entry.getSize())
                + "\nModified: " + DateFormat.getDateTimeInstance().format(entry.getLastModified());
        new AlertDialog.Builder(activity).setTitle("Properties").setMessage(message)
                .setPositiveButton("OK", null).show();
    }
}
