/*
 * Saves, deletes and reads rows of the StartMenuAppInfo table through ActiveAndroid. Each save
 * inserts one new row. bulkInsert copies a list inside one transaction. deleteItem matches on
 * Name, while getAll returns every row.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

public class Freeapps_StartMenuAppDAO {
    public Freeapps_StartMenuAppDAO() {
    }

    public void save(String name, String appPackage, String infoName) {
        Freeapps_StartMenuAppPackageTable startMenuAppPackageTable = new Freeapps_StartMenuAppPackageTable();
        startMenuAppPackageTable.setStartMenuAppPackageTable(name, appPackage, infoName);
        startMenuAppPackageTable.save();
    }

    /**
     * Builds a fresh model per item; a throwing save skips the success mark, so endTransaction
     * discards this call's rows.
     */
    public void bulkInsert(List<Freeapps_StartMenuAppPackageTable> items) {
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < items.size(); i++) {
                Freeapps_StartMenuAppPackageTable startMenuAppPackageTable = new Freeapps_StartMenuAppPackageTable();
                startMenuAppPackageTable.name = items.get(i).name;
                startMenuAppPackageTable.pkg = items.get(i).pkg;
                startMenuAppPackageTable.infoName =items.get(i).infoName;
                startMenuAppPackageTable.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }


    public void deleteAll() {
        new Delete().from(Freeapps_StartMenuAppPackageTable.class).execute();
    }

    /**
     * Filters by Name, not Package, so two entries sharing a display name are both removed.
     */
    public void deleteItem(String name) {
        new Delete().from(Freeapps_StartMenuAppPackageTable.class).where("Name = ?", name).execute();
    }

    /**
     * The query sets no ordering.
     */
    public List<Freeapps_StartMenuAppPackageTable> getAll() {
        return new Select().from(Freeapps_StartMenuAppPackageTable.class).execute();
    }
}
