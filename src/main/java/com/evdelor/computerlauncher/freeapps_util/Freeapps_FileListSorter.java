/*
 * Orders file list entries using sort settings read once from preferences: optionally directories
 * before files, then by name ignoring case, modification time or size.
 */
package com.evdelor.computerlauncher.freeapps_util;

import android.app.Activity;

import com.evdelor.computerlauncher.freeapps_model.Freeapps_FileListEntry;

import java.util.Comparator;

public class Freeapps_FileListSorter implements Comparator<Freeapps_FileListEntry>
{
    private Freeapps_PreferenceHelper.SortField sortField;
    /**
     * Multiplied into every field comparison, so its sign sets the direction: with -1, names "a"
     * and "B" compare negative, then flip, putting "B" first.
     */
    private int dir;
    private boolean dirsOnTop = false;

    /**
     * Settings are captured only here, so later preference changes need a new sorter.
     */
    public Freeapps_FileListSorter(Activity activity) {
        Freeapps_PreferenceHelper p = new Freeapps_PreferenceHelper(activity);
        dirsOnTop = p.isShowDirsOnTop();
        sortField = p.getSortField();
        dir = p.getSortDir();
    }

    public int compare(Freeapps_FileListEntry f0, Freeapps_FileListEntry f1)
    {
        // Decides only for a directory against a file; two directories or two files fall through
        // to the field comparison.
        if (dirsOnTop)
        {
            if (f0.getPath().isDirectory() && f1.getPath().isFile())
                return -1;
            if (f1.getPath().isDirectory() && f0.getPath().isFile())
                return 1;
        }
        switch (sortField)
        {
            case NAME:
                return dir * f0.getName().compareToIgnoreCase(f1.getName());
            case MTIME:
                return dir * f0.getLastModified().compareTo(f1.getLastModified());
            case SIZE:
                return dir * Long.compare(f0.getSize(), f1.getSize());
            default:
                // An unmatched field reports every pair as equal.
                return 0;
        }
    }
}
