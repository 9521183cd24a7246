/*
 * Caches text responses under a name in the ResponsesInfo table, optionally with a url. Saves
 * always insert new rows. getItem looks up one row by name, deleteItem removes by name, and
 * bulkInsert copies a list inside one transaction.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

public class Freeapps_ResponsesDAO {
    public Freeapps_ResponsesDAO() {
    }

    /**
     * Inserts without checking for an existing name, so saving under a name already stored adds a
     * second row instead of replacing it.
     */
    public void save(String name, String response, String url) {
        Freeapps_ResponsesTable responsesTable = new Freeapps_ResponsesTable();
        responsesTable.setResponsesTable(name, response,url);
        responsesTable.save();
    }

    /**
     * The two-argument setter leaves url unset, so the row is stored with a null Url.
     */
    public void save(String name, String response) {
        Freeapps_ResponsesTable responsesTable = new Freeapps_ResponsesTable();
        responsesTable.setResponsesTable(name, response);
        responsesTable.save();
    }

    /**
     * Copies name, response and url per item; if one save throws, endTransaction rolls back the
     * rows written so far.
     */
    public void bulkInsert(List<Freeapps_ResponsesTable> items) {
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < items.size(); i++) {
                Freeapps_ResponsesTable responsesTable = new Freeapps_ResponsesTable();
                responsesTable.name = items.get(i).name;
                responsesTable.response = items.get(i).response;
                responsesTable.url = items.get(i).url;
                responsesTable.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }


    public void deleteAll() {
        new Delete().from(Freeapps_ResponsesTable.class).execute();
    }

    /**
     * Removes every row with that name, which clears duplicates left by repeated saves.
     */
    public void deleteItem(String name) {
        new Delete().from(Freeapps_ResponsesTable.class).where("Name = ?", name).execute();
    }


    /**
     * executeSingle returns one matching row, or null when none exists; with duplicate names,
     * which row comes back is not fixed by this query.
     */
    public Freeapps_ResponsesTable getItem(String name) {
        return new Select().
                from(Freeapps_ResponsesTable.class).
                where("Name = ?", name).
                executeSingle();
    }


    public List<Freeapps_ResponsesTable> getAll() {
        return new Select().from(Freeapps_ResponsesTable.class).execute();
    }
}
