/*
 * Manages rows of the RecentAppInfo table, each carrying an integer position that drives ordering
 * and one kind of delete. save inserts a row, and bulkInsert copies a list inside one transaction.
 * Rows can be removed by position or by package. getAll returns them sorted by position from
 * highest to lowest.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

public class Freeapps_RecentAppPackageDAO {
    public Freeapps_RecentAppPackageDAO() {
    }

    /**
     * Does not check or shift existing positions, so two rows can share a position value.
     */
    public void save(String name, String appPackage, String infoName, boolean isApp, int position) {
        Freeapps_RecentAppPackageTable recentAppPackageTable = new Freeapps_RecentAppPackageTable();
        recentAppPackageTable.setRecentAppPackageTable(name, appPackage, infoName, isApp, position);
        recentAppPackageTable.save();
    }

    /**
     * A throwing save leaves the transaction unmarked, so endTransaction drops every row written
     * in this call.
     */
    public void bulkInsert(List<Freeapps_RecentAppPackageTable> items) {
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < items.size(); i++) {
                Freeapps_RecentAppPackageTable recentAppPackageTable = new Freeapps_RecentAppPackageTable();
                recentAppPackageTable.name = items.get(i).name;
                recentAppPackageTable.pkg = items.get(i).pkg;
                recentAppPackageTable.infoName =items.get(i).infoName;
                recentAppPackageTable.isApp = items.get(i).isApp;
                recentAppPackageTable.position = items.get(i).position;
                recentAppPackageTable.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }


    public void deleteAll() {
        new Delete().from(Freeapps_RecentAppPackageTable.class).execute();
    }

    /**
     * Removes all rows with that position; the others are not renumbered, so deleting position 3
     * from 1..5 leaves a gap.
     */
    public void deleteItem(int position) {
        new Delete().from(Freeapps_RecentAppPackageTable.class).where("position = ?", position).execute();
    }

    /**
     * Matches Package and removes that app at every position it holds.
     */
    public void deleteItemByPkg(String appPackage) {
        new Delete().from(Freeapps_RecentAppPackageTable.class).where("Package = ?", appPackage).execute();
    }

    public List<Freeapps_RecentAppPackageTable> getAll() {
        // Sorts descending, so a row with position 5 comes before one with position 2; ties have
        // no fixed order.
        return new Select().from(Freeapps_RecentAppPackageTable.class).orderBy("position DESC").execute();
    }
}
