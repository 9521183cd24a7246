/*
 * Stores and reads name and path pairs in an ActiveAndroid table. Each save or bulkInsert item
 * becomes a new row, and bulkInsert commits its whole list in one transaction. Deletes match on
 * path, and reads come back sorted by name.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

public class Freeapps_FilesPathDAO {
    public Freeapps_FilesPathDAO() {
    }

    public void save(String name, String path) {
        Freeapps_FilesPathTable filesPathTable = new Freeapps_FilesPathTable();
        filesPathTable.setFilePath(name, path);
        filesPathTable.save();
    }

    /**
     * If any save throws, no mark is set, and endTransaction discards the partial batch.
     */
    public void bulkInsert(List<Freeapps_FilesPathTable> items) {
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < items.size(); i++) {
                Freeapps_FilesPathTable filesPathTable = new Freeapps_FilesPathTable();
                filesPathTable.name = items.get(i).name;
                filesPathTable.path = items.get(i).path;
                filesPathTable.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }


    public void deleteAll() {
        new Delete().from(Freeapps_FilesPathTable.class).execute();
    }

    /**
     * Matches the path column, so every row with that path goes, whatever its name.
     */
    public void deleteItem(String path) {
        new Delete().from(Freeapps_FilesPathTable.class).where("path = ?", path).execute();
    }

    public List<Freeapps_FilesPathTable> getAll() {
        // SQLite's default binary collation makes this case-sensitive, so "Zeta" sorts before
        // "alpha".
        return new Select().from(Freeapps_FilesPathTable.class).orderBy("name ASC").execute();
    }

}
