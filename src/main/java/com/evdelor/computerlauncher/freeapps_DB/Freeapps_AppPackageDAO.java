/*
 * Saves, deletes and reads rows of the AppInfo table through ActiveAndroid. The class holds no
 * state: each method builds a fresh model or query. Single rows go through save, and lists go
 * through bulkInsert inside one transaction.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

public class Freeapps_AppPackageDAO {
    public Freeapps_AppPackageDAO() {
    }

    /**
     * Always inserts a new row, because a new model has no id yet, so saving an existing package
     * twice leaves two rows.
     */
    public void save(String name, boolean isApp, String appPackage, String infoName, boolean isHidden, int notiCount) {
        Freeapps_AppPackageTable appPackageTable = new Freeapps_AppPackageTable();
        appPackageTable.setAppPackageTable(name, isApp, appPackage, infoName, isHidden, notiCount);
        appPackageTable.save();
    }

    /**
     * Copies each item into a new model, so the given objects themselves are not saved here; an
     * empty list commits an empty transaction.
     */
    public void bulkInsert(List<Freeapps_AppPackageTable> items) {
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < items.size(); i++) {
                Freeapps_AppPackageTable appPackageTable = new Freeapps_AppPackageTable();
                appPackageTable.name = items.get(i).name;
                appPackageTable.isApp = items.get(i).isApp;
                appPackageTable.pkg = items.get(i).pkg;
                appPackageTable.infoName =items.get(i).infoName;
                appPackageTable.isHidden = items.get(i).isHidden;
                appPackageTable.noti_count = items.get(i).noti_count;
                appPackageTable.save();
            }
            // Reached only if every save returned without throwing; otherwise endTransaction runs
            // without this mark and the whole batch rolls back.
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }


    public void deleteAll() {
        new Delete().from(Freeapps_AppPackageTable.class).execute();
    }

    /**
     * Removes every row whose Package equals the argument, including duplicates.
     */
    public void deleteItem(String appPackage) {
        new Delete().from(Freeapps_AppPackageTable.class).where("Package = ?", appPackage).execute();
    }

    /**
     * The query sets no ordering.
     */
    public List<Freeapps_AppPackageTable> getAll() {
        return new Select().from(Freeapps_AppPackageTable.class).execute();
    }
}
