/*
 * Maps a task bar entry to a row of the TaskBarAppInfo table using ActiveAndroid annotations. The
 * public constants give the table and column names that the DAO uses when it filters rows.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = Freeapps_TaskBarAppPackageTable.TaskBarAppsInfoTable)
public class Freeapps_TaskBarAppPackageTable extends Model {
    public static final String TaskBarAppsInfoTable = "TaskBarAppInfo";
    public static final String TaskBarAppPackageName = "Name";
    public static final String TaskBarAppPackagePackage = "Package";
    public static final String TaskBarAppPackageInfo = "Info";

    @Column(name = TaskBarAppPackageName)
    public String name;

    @Column(name = TaskBarAppPackagePackage)
    public String pkg;

    @Column(name = TaskBarAppPackageInfo)
    public String infoName;

    public Freeapps_TaskBarAppPackageTable() {
    }

    /**
     * Assigns the three fields without writing; call save to persist them.
     */
    public void setTaskBarAppPackageTable(String name,String pkg,String infoName) {
      this.name = name;
      this.pkg = pkg;
      this.infoName = infoName;
    }
}
