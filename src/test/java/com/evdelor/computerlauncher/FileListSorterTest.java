/*
 * Checks Freeapps_FileListSorter, a Comparator over file entries whose sort field, direction and
 * folders-first setting come from the default shared preferences. sorted writes those three
 * settings, builds a new sorter and sorts a copy of four fixed entries. Each call therefore runs
 * with exactly the settings it names.
 */
package com.evdelor.computerlauncher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.evdelor.computerlauncher.freeapps_model.Freeapps_FileListEntry;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_FileListSorter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileListSorterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Activity activity;
    private List<Freeapps_FileListEntry> entries;

    private Freeapps_FileListEntry entry(File file, long size, long time) {
        Freeapps_FileListEntry entry = new Freeapps_FileListEntry(file.getAbsolutePath());
        entry.setSize(size);
        entry.setLastModified(new Date(time));
        return entry;
    }

    @Before
    public void makeEntries() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        // b.txt has 30 bytes at time 1000, the folder zeta 0 at 3000, A.txt 20 at 2000 and c.txt
        // 10 at 500. The sizes and times all differ, so each expected order is fully determined.
        entries = Arrays.asList(entry(folder.newFile("b.txt"), 30, 1000), entry(folder.newFolder("zeta"), 0, 3000),
                entry(folder.newFile("A.txt"), 20, 2000), entry(folder.newFile("c.txt"), 10, 500));
    }

    private List<String> sorted(String field, int dir, boolean dirsOnTop) {
        // commit writes at once, so the sorter built next reads these values.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("sortField", field)
                .putInt("sortDir", dir).putBoolean("showDirsOnTop", dirsOnTop).commit();
        // Sorting a copy leaves entries in setup order for the next call.
        List<Freeapps_FileListEntry> list = new ArrayList<>(entries);
        list.sort(new Freeapps_FileListSorter(activity));
        List<String> names = new ArrayList<>();
        for (Freeapps_FileListEntry entry : list) names.add(entry.getName());
        return names;
    }

    @Test
    public void sortsByNameDateAndSizeBothWaysWithFoldersOnTopOrNot() {
        // Names compare ignoring case, so A.txt precedes b.txt. Direction 1 sorts ascending and -1
        // descending, while zeta stays on top in both cases when folders go first.
        assertEquals(Arrays.asList("zeta", "A.txt", "b.txt", "c.txt"), sorted("NAME", 1, true));
        assertEquals(Arrays.asList("zeta", "c.txt", "b.txt", "A.txt"), sorted("NAME", -1, true));
        assertEquals(Arrays.asList("A.txt", "b.txt", "c.txt", "zeta"), sorted("NAME", 1, false));
        // Ascending time without folders first: c (500), b (1000), A (2000), zeta (3000).
        assertEquals(Arrays.asList("c.txt", "b.txt", "A.txt", "zeta"), sorted("MTIME", 1, false));
        assertEquals(Arrays.asList("zeta", "A.txt", "b.txt", "c.txt"), sorted("MTIME", -1, false));
        // Ascending size: zeta (0), c (10), A (20), b (30). Descending with folders first gives
        // zeta, then b (30), A (20), c (10).
        assertEquals(Arrays.asList("zeta", "c.txt", "A.txt", "b.txt"), sorted("SIZE", 1, false));
        assertEquals(Arrays.asList("zeta", "b.txt", "A.txt", "c.txt"), sorted("SIZE", -1, true));
    }
}
