/*
 * Keeps a list of integer widget ids in the Freeapps_WidgetIdsTable table through ActiveAndroid.
 * It supports single and batched inserts, deletion by id or of all rows, and a select of
 * everything.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

public class Freeapps_WidgetIdsDAO {
    public Freeapps_WidgetIdsDAO() {
    }

    public void save(int id) {
        Freeapps_WidgetIdsTable widgetIdsTable = new Freeapps_WidgetIdsTable();
        widgetIdsTable.setWidgetIdsTable(id);
        widgetIdsTable.save();
    }

    /**
     * New models keep every save an insert, and the batch commits only when the whole loop
     * completes.
     */
    public void bulkInsert(List<Freeapps_WidgetIdsTable> widgetId_List) {
        ActiveAndroid.beginTransaction();
        try {
            for(int i = 0; i < widgetId_List.size(); i++) {
                Freeapps_WidgetIdsTable widgetIdsTable = new Freeapps_WidgetIdsTable();
                widgetIdsTable.id = widgetId_List.get(i).id;
                widgetIdsTable.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }
    public void deleteAll() {
        new Delete().from(Freeapps_WidgetIdsTable.class).execute();
    }

    /**
     * The int is bound as the query argument and matches every row with that widgetId.
     */
    public void deleteItem(int widgetId) {
        new Delete().from(Freeapps_WidgetIdsTable.class).where(Freeapps_WidgetIdsTable.WidgetIdColoumnName + " = ?", widgetId).execute();
    }

    public List<Freeapps_WidgetIdsTable> getAll() {
        return new Select().from(Freeapps_WidgetIdsTable.class).execute();
    }
}
