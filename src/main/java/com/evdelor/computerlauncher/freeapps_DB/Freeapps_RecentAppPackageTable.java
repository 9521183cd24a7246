/*
 * Maps one RecentAppInfo row to an ActiveAndroid model. Its position column sets the order in
 * which the DAO returns rows.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "RecentAppInfo")
public class Freeapps_RecentAppPackageTable extends Model {
    @Column(name = "Name")
    public String name;

    @Column(name = "Package")
    public String pkg;

    @Column(name = "Info")
    public String infoName;

    @Column(name = "isApp")
    public boolean isApp;

    /**
     * The DAO sorts on and deletes by this column, so its name must match those query strings.
     */
    @Column(name = "position")
    public int position;

    public void setRecentAppPackageTable(String name, String pkg, String infoName, boolean isApp, int position) {
        this.name = name;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isApp = isApp;
        this.position = position;
    }
}
