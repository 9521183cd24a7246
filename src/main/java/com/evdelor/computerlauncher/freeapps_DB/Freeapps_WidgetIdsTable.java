/*
 * Maps one widget id to a row of Freeapps_WidgetIdsTable. The int field is stored under the
 * widgetId column, apart from the row key that ActiveAndroid's Model manages itself.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = Freeapps_WidgetIdsTable.WidgetId_Table)
public class Freeapps_WidgetIdsTable extends Model {
    public static final String WidgetId_Table = "Freeapps_WidgetIdsTable";
    public static final String WidgetIdColoumnName = "widgetId";

    @Column(name = WidgetIdColoumnName)
    public int id;

    public Freeapps_WidgetIdsTable() {
    }

    public void setWidgetIdsTable(int id) {
        this.id  = id;
    }
}
