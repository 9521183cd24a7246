/*
 * Maps one FolderAppInfo row to an ActiveAndroid model that links an app entry to a folder by
 * name. The folder is only a text value on each row, and no separate folder record is linked here.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "FolderAppInfo")
public class Freeapps_DesktopFolderAppTable extends Model {
    @Column(name = "folderName")
    public String folderName;

    @Column(name = "appName")
    public String appName;

    @Column(name = "isApp")
    public boolean isApp;

    @Column(name = "Package")
    public String pkg;

    @Column(name = "Info")
    public String infoName;

    @Column(name = "isHidden")
    public boolean isHidden;

    /**
     * Sets all six fields and is what the DAO's single-row save calls before persisting.
     */
    public void setDesktopFolderAppTable(String folderName, String appName, boolean isApp, String pkg, String infoName, boolean isHidden) {
        this.folderName = folderName;
        this.appName = appName;
        this.isApp = isApp;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
    }
}
