/*
 * Wraps a File and exposes only its absolute path, delegated straight to that file.
 */
package com.evdelor.computerlauncher.freeapps_filesystem;

import java.io.File;

public class Freeapps_AndroidFile<X> {
    private final File file;

    public Freeapps_AndroidFile(File file) {
        this.file = file;
    }

    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }
}
