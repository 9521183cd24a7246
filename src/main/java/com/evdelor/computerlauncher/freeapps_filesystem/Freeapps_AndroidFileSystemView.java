package com.evdelor.computerlauncher.freeapps_filesystem;

import java.io.File;

public abstract class Freeapps_AndroidFileSystemView<T extends Freeapps_AndroidFile<X>, X> {
    private final File homeDir;
    private T workingDir;

    public Freeapps_AndroidFileSystemView(final File homeDir) {
        this.homeDir = homeDir;
        workingDir = createHomeDirObj();
    }

    /**
     * Wraps the given file in a file object.
     *
     * @param file The file to wrap.
     * @return The file object for the given file.
     */
    protected abstract T createFile(final File file);

    /**
     * @return The home directory
     */
    private T createHomeDirObj() {
        return createFile(homeDir);
    }

    /**
     * @return The home directory object
     */
    public T getHomeDirectory() {
        return createHomeDirObj();
    }

    /**
     * @return the current working directory
     */
    public T getWorkingDirectory() {
        return this.workingDir;
    }

    /**
     * Change the directory
     *
     * @param dir The new target directory
     * @return {@code true} if we were able to change directory to the new target directory
     */
    public boolean changeWorkingDirectory(final String dir) {
        File newDirFile = new File(dir);
        String currentWorkingDir = workingDir.getAbsolutePath();

        // We gave a relative path
        if (!newDirFile.isAbsolute()) {
            // Make it absolute
            newDirFile = new File(currentWorkingDir + File.separator + dir);
        }

        final File temp = new File(newDirFile.getPath());
        if (!temp.isDirectory()) {
            return false;
        }

        /*
         * A target equal to the current directory path repeated twice leaves the working directory unchanged.
         */
        String newTmpWorkingDir = temp.getAbsolutePath();

        if (currentWorkingDir.length() * 2 == newTmpWorkingDir.length()) {
            String currentCompare = currentWorkingDir + currentWorkingDir;
            if (currentCompare.equals(newTmpWorkingDir)) {
                return true;
            }
        }

        workingDir = createFile(new File(newDirFile.getPath()));

        return true;
    }

    /**
     * Get the file object for the given path, resolved against the working directory if relative.
     *
     * @param file The file to fetch
     * @return the file object.
     */
    public T getFile(final String file) {
        File temp = new File(file);
        if (temp.isAbsolute()) {
            return createFile(temp);
        }

        return createFile(new File(workingDir.getAbsolutePath() + File.separator + file));
    }

    /**
     * Dispose the file system view.
     */
    public void dispose() {
    }
}
