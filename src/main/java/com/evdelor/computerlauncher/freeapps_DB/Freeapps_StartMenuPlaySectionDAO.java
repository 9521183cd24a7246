/*
 * Keeps start-menu play-section entries, each a name, package and info string, in one
 * ActiveAndroid table. Its methods insert one entry or many, delete by info, by package or all at
 * once, and select. The table is declared by Freeapps_StartMenuPlaySectionTable. No uniqueness is
 * enforced, so repeated saves of equal values add duplicate rows.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

public class Freeapps_StartMenuPlaySectionDAO {
    public Freeapps_StartMenuPlaySectionDAO() {
    }

    public void save(String name, String pkg, String info) {
        Freeapps_StartMenuPlaySectionTable appsSectionTable = new Freeapps_StartMenuPlaySectionTable();
        appsSectionTable.setStartMenuPlaySectionTable(name, pkg, info);
        appsSectionTable.save();
    }

    /**
     * Fields are copied into new models so each save inserts a row. All inserts share one
     * transaction, which rolls back unless the loop finishes and marks it successful.
     */
    public void bulkInsert(List<Freeapps_StartMenuPlaySectionTable> StartMenuPlaySectionList) {
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < StartMenuPlaySectionList.size(); i++) {
                Freeapps_StartMenuPlaySectionTable appsSectionTable = new Freeapps_StartMenuPlaySectionTable();
                appsSectionTable.name = StartMenuPlaySectionList.get(i).name;
                appsSectionTable.pkg = StartMenuPlaySectionList.get(i).pkg;
                appsSectionTable.infoName = StartMenuPlaySectionList.get(i).infoName;
                appsSectionTable.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public void deleteAll() {
        new Delete().from(Freeapps_StartMenuPlaySectionTable.class).execute();
    }

    public void deleteItem(String infoName) {
        new Delete().from(Freeapps_StartMenuPlaySectionTable.class).where(Freeapps_StartMenuPlaySectionTable.StartMenuPlaySectionInfo + " = ?", infoName).execute();
    }

    /**
     * Deletes every row whose Package column equals pkg.
     */
    public void deleteItemByPkg(String pkg) {
        new Delete().from(Freeapps_StartMenuPlaySectionTable.class).where(Freeapps_StartMenuPlaySectionTable.StartMenuPlaySectionPackage + " = ?", pkg).execute();
    }

    /**
     * executeSingle yields the first matching row, or null when no Info value matches.
     */
    public Freeapps_StartMenuPlaySectionTable getItem(String infoName) {
        return new Select().from(Freeapps_StartMenuPlaySectionTable.class).where(Freeapps_StartMenuPlaySectionTable.StartMenuPlaySectionInfo + " = ?", infoName).executeSingle();
    }

    public List<Freeapps_StartMenuPlaySectionTable> getAll() {
        return new Select().from(Freeapps_StartMenuPlaySectionTable.class).execute();
    }
}
