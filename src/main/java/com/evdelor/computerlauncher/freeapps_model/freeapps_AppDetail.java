/*
 * Public-field record of one entry with ActivityInfo, label, package and two flags, both false at
 * first; isSection answers false, so lists draw it as a row.
 */
package com.evdelor.computerlauncher.freeapps_model;

import android.content.pm.ActivityInfo;

import com.evdelor.computerlauncher.freeapps_interfaces.Freeapps_Item;

import java.io.Serializable;

//Class to contain information about installed applications
public class freeapps_AppDetail implements Serializable, Freeapps_Item {

    public int images;
    public ActivityInfo info;
    public String label;
    public String pkg;
    public boolean isHidden = false;
    public boolean isSorted = false;

    @Override
    public boolean isSection() {
        return false;
    }
}
