/*
 * Stores start-menu app entries, each a name, package and info string, as rows of one
 * ActiveAndroid table, and reads or removes them. Every method works only through the table
 * declared by Freeapps_StartMenuAppsSectionTable. Nothing here enforces unique values, so saving
 * the same entry twice yields two rows.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

public class Freeapps_StartMenuAppsSectionDAO {
    public Freeapps_StartMenuAppsSectionDAO() {
    }

    public void save(String name, String pkg, String info) {
        Freeapps_StartMenuAppsSectionTable appsSectionTable = new Freeapps_StartMenuAppsSectionTable();
        appsSectionTable.setStartMenuAppsSectionTable(name, pkg, info);
        appsSectionTable.save();
    }

    /**
     * Each item is copied into a new model, so every save inserts a row, even for items already
     * read from the table. If a save throws, endTransaction runs without setTransactionSuccessful
     * and rolls back the rows of this call.
     */
    public void bulkInsert(List<Freeapps_StartMenuAppsSectionTable> StartMenuAppsSectionList) {
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < StartMenuAppsSectionList.size(); i++) {
                Freeapps_StartMenuAppsSectionTable appsSectionTable = new Freeapps_StartMenuAppsSectionTable();
                appsSectionTable.name = StartMenuAppsSectionList.get(i).name;
                appsSectionTable.pkg = StartMenuAppsSectionList.get(i).pkg;
                appsSectionTable.infoName = StartMenuAppsSectionList.get(i).infoName;
                appsSectionTable.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public void deleteAll() {
        new Delete().from(Freeapps_StartMenuAppsSectionTable.class).execute();
    }

    /**
     * Removes every row whose Info column equals infoName, not just the first.
     */
    public void deleteItem(String infoName) {
        new Delete().from(Freeapps_StartMenuAppsSectionTable.class).where(Freeapps_StartMenuAppsSectionTable.StartMenuAppsSectionInfo + " = ?", infoName).execute();
    }

    public void deleteItemByPkg(String pkg) {
        new Delete().from(Freeapps_StartMenuAppsSectionTable.class).where(Freeapps_StartMenuAppsSectionTable.StartMenuAppsSectionPackage + " = ?", pkg).execute();
    }

    /**
     * Returns the first row whose Info column matches, or null when none does.
     */
    public Freeapps_StartMenuAppsSectionTable getItem(String infoName) {
        return new Select().from(Freeapps_StartMenuAppsSectionTable.class).where(Freeapps_StartMenuAppsSectionTable.StartMenuAppsSectionInfo + " = ?", infoName).executeSingle();
    }

    public List<Freeapps_StartMenuAppsSectionTable> getAll() {
        return new Select().from(Freeapps_StartMenuAppsSectionTable.class).execute();
    }
}
