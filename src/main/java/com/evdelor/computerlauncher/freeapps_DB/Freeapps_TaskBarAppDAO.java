/*
 * Persists task bar app entries of name, package and info strings in the TaskBarAppInfo table
 * through ActiveAndroid. It offers single inserts, transactional bulk inserts, deletes and a full
 * select. Unlike the start-menu DAOs, single-row deletion here matches on the Name column.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

public class Freeapps_TaskBarAppDAO {
    public Freeapps_TaskBarAppDAO() {
    }

    public void save(String name,String pkg,String info) {
        Freeapps_TaskBarAppPackageTable taskBarAppPackageTable = new Freeapps_TaskBarAppPackageTable();
        taskBarAppPackageTable.setTaskBarAppPackageTable(name,pkg,info);
        taskBarAppPackageTable.save();
    }

    /**
     * A new model per item forces inserts. A thrown save leaves the transaction unmarked, so
     * endTransaction discards the whole batch.
     */
    public void bulkInsert(List<Freeapps_TaskBarAppPackageTable> taskBarAppPackageList) {
        ActiveAndroid.beginTransaction();
        try {
            for(int i = 0; i < taskBarAppPackageList.size(); i++) {
                Freeapps_TaskBarAppPackageTable taskBarAppPackageTable = new Freeapps_TaskBarAppPackageTable();
                taskBarAppPackageTable.name = taskBarAppPackageList.get(i).name;
                taskBarAppPackageTable.pkg = taskBarAppPackageList.get(i).pkg;
                taskBarAppPackageTable.infoName = taskBarAppPackageList.get(i).infoName;
                taskBarAppPackageTable.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }
    public void deleteAll() {
        new Delete().from(Freeapps_TaskBarAppPackageTable.class).execute();
    }

    /**
     * Removes all rows that share this name, so entries with equal names are deleted together.
     */
    public void deleteItem(String name) {
        new Delete().from(Freeapps_TaskBarAppPackageTable.class).where(Freeapps_TaskBarAppPackageTable.TaskBarAppPackageName + " = ?",name).execute();
    }

    public List<Freeapps_TaskBarAppPackageTable> getAll() {
        return new Select().from(Freeapps_TaskBarAppPackageTable.class).execute();
    }
}
