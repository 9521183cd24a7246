/*
 * Saves and loads theme records, two ints and two strings each, in the Freeapps_ThemeInfoTable
 * table through ActiveAndroid. Inserts go one at a time or as a batch inside one transaction. Rows
 * are removed all at once or by package name.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

public class Freeapps_ThemeInfoDAO {
    public Freeapps_ThemeInfoDAO() {
    }

    public void save(int drawableID,String packageName,int bg_id,String iconName) {
        Freeapps_ThemeInfoTable themeInfoTable = new Freeapps_ThemeInfoTable();
        themeInfoTable.setThemeInfo(drawableID, packageName, bg_id, iconName);
        themeInfoTable.save();
    }

    /**
     * Each item goes into a new model so its save inserts rather than updates. If any save throws,
     * the batch is rolled back because the success mark is never reached.
     */
    public void bulkInsert(List<Freeapps_ThemeInfoTable> themeInfoList) {
        ActiveAndroid.beginTransaction();
        try {
            for(int i = 0; i < themeInfoList.size(); i++) {
                Freeapps_ThemeInfoTable themeInfoTable = new Freeapps_ThemeInfoTable();
                // All four columns are copied from each listed item into the new row.
                themeInfoTable.drawableID = themeInfoList.get(i).drawableID;
                themeInfoTable.pkgName = themeInfoList.get(i).pkgName;
                themeInfoTable.bg_id = themeInfoList.get(i).bg_id;
                themeInfoTable.iconName = themeInfoList.get(i).iconName;
                themeInfoTable.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }
    public void deleteAll() {
        new Delete().from(Freeapps_ThemeInfoTable.class).execute();
    }

    /**
     * Every row with this pkgName is deleted.
     */
    public void deleteItem(String pkgName) {
        new Delete().from(Freeapps_ThemeInfoTable.class).where(Freeapps_ThemeInfoTable.PkgName + " = ?", pkgName).execute();
    }

    public List<Freeapps_ThemeInfoTable> getAll() {
        return new Select().from(Freeapps_ThemeInfoTable.class).execute();
    }
}
