/*
 * Saves, deletes and reads rows of the FolderAppInfo table, which pairs a folder name with an app
 * entry. It uses ActiveAndroid and keeps no state between calls. Single saves insert one row each;
 * bulkInsert copies a list inside one transaction, so either all rows land or none do. Deletes
 * filter on the Package column, and reads return every row.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

public class Freeapps_DesktopFolderAppDAO {
    public Freeapps_DesktopFolderAppDAO() {
    }

    /**
     * Every call inserts a new row, so adding the same app to a folder twice stores it twice.
     */
    public void save(String folderName, String appName, boolean isApp, String appPackage, String infoName, boolean isHidden) {
        Freeapps_DesktopFolderAppTable desktopFolderAppTable = new Freeapps_DesktopFolderAppTable();
        desktopFolderAppTable.setDesktopFolderAppTable(folderName, appName, isApp, appPackage, infoName, isHidden);
        desktopFolderAppTable.save();
    }

    /**
     * Builds a fresh model per item rather than saving the passed objects; if any save throws,
     * endTransaction rolls back the rows already written in this call.
     */
    public void bulkInsert(List<Freeapps_DesktopFolderAppTable> items) {
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < items.size(); i++) {
                Freeapps_DesktopFolderAppTable desktopFolderAppTable = new Freeapps_DesktopFolderAppTable();
                desktopFolderAppTable.folderName = items.get(i).folderName;
                desktopFolderAppTable.appName = items.get(i).appName;
                desktopFolderAppTable.isApp = items.get(i).isApp;
                desktopFolderAppTable.pkg = items.get(i).pkg;
                desktopFolderAppTable.infoName =items.get(i).infoName;
                desktopFolderAppTable.isHidden = items.get(i).isHidden;
                desktopFolderAppTable.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }


    public void deleteAll() {
        new Delete().from(Freeapps_DesktopFolderAppTable.class).execute();
    }

    /**
     * Filters only by Package, not by folder, so the app is removed from every folder that holds
     * it.
     */
    public void deleteItem(String appPackage) {
        new Delete().from(Freeapps_DesktopFolderAppTable.class).where("Package = ?", appPackage).execute();
    }

    /**
     * Runs the same Package filter as deleteItem, so the two methods have the same effect.
     */
    public void deleteItemByPkg(String appPackage) {
        new Delete().from(Freeapps_DesktopFolderAppTable.class).where("Package = ?", appPackage).execute();
    }

    /**
     * Returns rows from all folders mixed, in no specified order; callers group by folderName
     * themselves.
     */
    public List<Freeapps_DesktopFolderAppTable> getAll() {
        return new Select().from(Freeapps_DesktopFolderAppTable.class).execute();
    }
}
