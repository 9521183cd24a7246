/*
 * Maps one theme record to a row of Freeapps_ThemeInfoTable via ActiveAndroid annotations. Column
 * names come from the public constants so the DAO can filter by them, and the two int fields are
 * stored as integer columns.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = Freeapps_ThemeInfoTable.Themeinfo_Table)
public class Freeapps_ThemeInfoTable extends Model {
    public static final String Themeinfo_Table = "Freeapps_ThemeInfoTable";
    public static final String Drawable_Id = "drawableID";
    public static final String PkgName = "pkgName";
    public static final String BackgrounId = "bg_id";
    public static final String IconName = "iconName";

    @Column(name = Drawable_Id)
    public int drawableID;

    @Column(name = PkgName)
    public String pkgName;

    @Column(name = BackgrounId)
    public int bg_id;

    @Column(name = IconName)
    public String iconName;

    public Freeapps_ThemeInfoTable() {
    }

    /**
     * Fills all four fields only in memory; save writes them.
     */
    public void setThemeInfo(int drawableID,String pkgName,int bg_id,String iconName){
        this.drawableID = drawableID;
        this.pkgName = pkgName;
        this.bg_id = bg_id;
        this.iconName = iconName;
    }
}
