/*
 * Maps one start-menu app entry to a row of the StartMenuAppsSectionInfo table through
 * ActiveAndroid annotations. The string constants name the table and its columns, so the DAO can
 * use them in its where clauses.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = Freeapps_StartMenuAppsSectionTable.StartMenuAppsSectionTable)
public class Freeapps_StartMenuAppsSectionTable extends Model {
    public static final String StartMenuAppsSectionTable = "StartMenuAppsSectionInfo";
    public static final String StartMenuAppsSectionName = "Name";
    public static final String StartMenuAppsSectionPackage = "Package";
    public static final String StartMenuAppsSectionInfo = "Info";

    @Column(name = StartMenuAppsSectionName)
    public String name;

    @Column(name = StartMenuAppsSectionPackage)
    public String pkg;

    @Column(name = StartMenuAppsSectionInfo)
    public String infoName;

    public Freeapps_StartMenuAppsSectionTable() {
    }

    /**
     * Sets all three column fields in memory only; the row changes once save is called.
     */
    public void setStartMenuAppsSectionTable(String name, String pkg, String infoName) {
        this.name = name;
        this.pkg = pkg;
        this.infoName = infoName;
    }
}
