/*
 * Checks Freeapps_AndroidFileSystemView. The view keeps a working directory that starts at the
 * home directory it is built with and resolves file names against it. changeWorkingDirectory takes
 * absolute or relative paths; for a folder that does not exist it returns false and keeps the
 * current directory.
 */
package com.evdelor.computerlauncher;

import static org.junit.Assert.*;

import com.evdelor.computerlauncher.freeapps_filesystem.Freeapps_AndroidFile;
import com.evdelor.computerlauncher.freeapps_filesystem.Freeapps_AndroidFileSystemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class FileSystemViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Plays the caller that hands in createFile. */
    static class View extends Freeapps_AndroidFileSystemView<Freeapps_AndroidFile<Void>, Void> {
        View(File home) {
            super(home);
        }

        @Override
        protected Freeapps_AndroidFile<Void> createFile(File file) {
            return new Freeapps_AndroidFile<>(file);
        }
    }

    @Test
    public void changesFoldersAndResolvesFiles() throws Exception {
        File home = folder.getRoot(), music = folder.newFolder("music"), rock = folder.newFolder("music", "rock");
        View view = new View(home);
        assertEquals(home.getAbsolutePath(), view.getWorkingDirectory().getAbsolutePath());

        assertTrue(view.changeWorkingDirectory(music.getAbsolutePath()));
        assertEquals(music.getAbsolutePath(), view.getWorkingDirectory().getAbsolutePath());
        // "rock" is relative, so it resolves under the current directory, music.
        assertTrue(view.changeWorkingDirectory("rock"));
        assertEquals(rock.getAbsolutePath(), view.getWorkingDirectory().getAbsolutePath());
        // jazz does not exist, so the call fails and the directory stays rock.
        assertFalse(view.changeWorkingDirectory("jazz"));
        assertEquals(rock.getAbsolutePath(), view.getWorkingDirectory().getAbsolutePath());

        // A relative name resolves under the working directory even when no such file exists, and
        // an absolute path is kept as given.
        assertEquals(new File(rock, "song.mp3").getAbsolutePath(), view.getFile("song.mp3").getAbsolutePath());
        assertEquals(music.getAbsolutePath(), view.getFile(music.getAbsolutePath()).getAbsolutePath());
        assertEquals(home.getAbsolutePath(), view.getHomeDirectory().getAbsolutePath());
    }
}
