/*
 * Maps one play-section entry onto the StartMenuPlaySectionInfo table via ActiveAndroid
 * annotations. Its column names repeat those of the apps-section table but live in a separate
 * table, and the DAO builds its where clauses from these constants.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = Freeapps_StartMenuPlaySectionTable.StartMenuPlaySectionTable)
public class Freeapps_StartMenuPlaySectionTable extends Model {
    public static final String StartMenuPlaySectionTable = "StartMenuPlaySectionInfo";
    public static final String StartMenuPlaySectionName = "Name";
    public static final String StartMenuPlaySectionPackage = "Package";
    public static final String StartMenuPlaySectionInfo = "Info";

    @Column(name = StartMenuPlaySectionName)
    public String name;

    @Column(name = StartMenuPlaySectionPackage)
    public String pkg;

    @Column(name = StartMenuPlaySectionInfo)
    public String infoName;

    public Freeapps_StartMenuPlaySectionTable() {
    }

    /**
     * Only fills the fields; nothing is written until save runs.
     */
    public void setStartMenuPlaySectionTable(String name, String pkg, String infoName) {
        this.name = name;
        this.pkg = pkg;
        this.infoName = infoName;
    }
}
