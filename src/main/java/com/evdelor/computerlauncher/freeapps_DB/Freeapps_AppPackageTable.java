/*
 * Maps one AppInfo row to an ActiveAndroid model: each public field is bound to the column named
 * in its annotation, and the inherited save persists it.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "AppInfo")
public class Freeapps_AppPackageTable extends Model {
    @Column(name = "Name")
    public String name;

    @Column(name = "isApp")
    public boolean isApp;

    /**
     * The DAO's delete filters on this Package column name, so renaming it means changing that
     * query string too.
     */
    @Column(name = "Package")
    public String pkg;

    @Column(name = "Info")
    public String infoName;

    @Column(name = "isHidden")
    public boolean isHidden;

    @Column(name = "Noti_count")
    public int noti_count;

    /**
     * Fills all six fields at once and is what the DAO's single-row save calls before saving.
     */
    public void setAppPackageTable(String name, boolean isApp, String pkg, String infoName, boolean isHidden, int noti_count) {
        this.name = name;
        this.isApp = isApp;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.noti_count = noti_count;
    }
}
