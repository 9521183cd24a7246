/*
 * Keeps a list of name and package pairs in the HiddenAppsInfo table through ActiveAndroid. save
 * adds one row. bulkInsert copies a list inside a single transaction. deleteItem removes by
 * package, deleteAll clears the table, and getAll returns what is stored.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

public class Freeapps_HiddenAppPackageDAO {

    public Freeapps_HiddenAppPackageDAO() {
    }

    /**
     * Does not check for an existing package, so calling it twice for the same package gives two
     * rows; one deleteItem call removes both.
     */
    public void save(String name, String appPackage) {
        Freeapps_HiddenAppPackageTable hiddenAppPackageTable = new Freeapps_HiddenAppPackageTable();
        hiddenAppPackageTable.setHiddenAppPackageTable(name, appPackage);
        hiddenAppPackageTable.save();
    }

    /**
     * Copies name and pkg into new models; a throwing save leaves the transaction unmarked, so
     * nothing from this call is kept.
     */
    public void bulkInsert(List<Freeapps_HiddenAppPackageTable> items) {
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < items.size(); i++) {
                Freeapps_HiddenAppPackageTable hiddenAppPackageTable = new Freeapps_HiddenAppPackageTable();
                hiddenAppPackageTable.name = items.get(i).name;
                hiddenAppPackageTable.pkg = items.get(i).pkg;
                hiddenAppPackageTable.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }


    public void deleteAll() {
        new Delete().from(Freeapps_HiddenAppPackageTable.class).execute();
    }

    public void deleteItem(String appPackage) {
        new Delete().from(Freeapps_HiddenAppPackageTable.class).where("Package = ?", appPackage).execute();
    }

    /**
     * The query sets no ordering.
     */
    public List<Freeapps_HiddenAppPackageTable> getAll() {
        return new Select().from(Freeapps_HiddenAppPackageTable.class).execute();
    }
}
