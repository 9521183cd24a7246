/*
 * Public-field record of one notification: id, icon, title, text, count, package, post time and a
 * PendingIntent, all set by one constructor.
 */
package com.evdelor.computerlauncher.freeapps_model;

import android.app.PendingIntent;
import android.graphics.Bitmap;

//Class to contain notification details
public class Freeapps_Notification {

    public String id;
    public Bitmap icon;
    public String tv_title;
    public String tv_text;
    public PendingIntent pendingIntent;
    public int count;
    public String pack;
    public long postTime;

    /**
     * The argument order differs from the field order: pendingIntent comes last, after postTime,
     * so callers must follow this signature.
     */
    public Freeapps_Notification(String id, Bitmap icon, String tv_title, String tv_text, int count, String pack, long postTime, PendingIntent pendingIntent) {
        this.id = id;
        this.icon = icon;
        this.tv_title = tv_title;
        this.tv_text = tv_text;
        this.count = count;
        this.pack = pack;
        this.postTime = postTime;
        this.pendingIntent = pendingIntent;
    }
}
