/*
 * An ActiveAndroid row in the FilesPathInfo table that holds a folder's display name and path;
 * setFilePath sets both fields together.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "FilesPathInfo")
public class Freeapps_FilesPathTable extends Model {
    @Column(name = "name")
    public String name;

    @Column(name = "path")
    public String path;

    public void setFilePath(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
