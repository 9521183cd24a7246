// Stand-in for ActiveAndroid (not served by any registry): the table, where clause and order of a
// Select or Delete; the where clause's values are bound as parameters.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> table;
    private final boolean delete;
    private String where;
    private Object[] args = new Object[0];
    private String orderBy;

    From(Class<? extends Model> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        this.where = clause;
        this.args = args;
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = Model.openTable(table);
        String sql = (delete ? "DELETE FROM " : "SELECT * FROM ") + Model.tableName(table)
                + (where != null ? " WHERE " + where : "")
                + (orderBy != null && !delete ? " ORDER BY " + orderBy : "");
        if (delete) {
            db.execSQL(sql, args);
            return null;
        }
        String[] bound = new String[args.length];
        for (int i = 0; i < args.length; i++) bound[i] = String.valueOf(args[i]);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, bound)) {
            while (cursor.moveToNext()) rows.add((T) Model.fromCursor(table, cursor));
        }
        return rows;
    }

    /**
     * Unlike ActiveAndroid, which adds LIMIT 1, this reads every matching row and returns the
     * first; on a Delete it throws NullPointerException.
     */
    public <T extends Model> T executeSingle() {
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
