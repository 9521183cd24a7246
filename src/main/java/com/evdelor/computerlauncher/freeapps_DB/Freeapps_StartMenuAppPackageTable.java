/*
 * Maps one StartMenuAppInfo row, holding a name, a package and an info string, to an ActiveAndroid
 * model that the DAO fills through setStartMenuAppPackageTable.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "StartMenuAppInfo")
public class Freeapps_StartMenuAppPackageTable extends Model {
    @Column(name = "Name")
    public String name;

    @Column(name = "Package")
    public String pkg;

    @Column(name = "Info")
    public String infoName;

    public void setStartMenuAppPackageTable(String name, String pkg, String infoName) {
        this.name = name;
        this.pkg = pkg;
        this.infoName = infoName;
    }
}
