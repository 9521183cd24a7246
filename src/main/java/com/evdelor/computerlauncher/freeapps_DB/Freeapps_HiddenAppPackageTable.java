/*
 * Maps one HiddenAppsInfo row, holding a name and a package, to an ActiveAndroid model; the DAO's
 * save fills it through setHiddenAppPackageTable.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "HiddenAppsInfo")
public class Freeapps_HiddenAppPackageTable extends Model {
    @Column(name = "Name")
    public String name;

    @Column(name = "Package")
    public String pkg;

    public void setHiddenAppPackageTable(String name, String pkg) {
        this.name = name;
        this.pkg = pkg;
    }
}
