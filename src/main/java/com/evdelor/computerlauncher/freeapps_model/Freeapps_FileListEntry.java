/*
 * Holds one file-list row. The path is fixed at construction, while size and date start at 0 and
 * null until their setters run. getName gives only the last path segment, so "/sdcard/a/b.txt"
 * yields "b.txt".
 */
package com.evdelor.computerlauncher.freeapps_model;

import java.io.File;
import java.util.Date;

public class Freeapps_FileListEntry {
    private final File path;
    private long size;
    private Date lastModified;

    public Freeapps_FileListEntry(String path) {
        this.path = new File(path);
    }

    public File getPath() {
        return path;
    }

    public String getName() {
        return path.getName();
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }
}
