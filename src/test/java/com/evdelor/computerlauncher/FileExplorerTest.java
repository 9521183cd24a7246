/*
 * Drives the launcher's file explorer under Robolectric over a small tree written to external
 * storage: two text files at the root and a Holidays folder holding two pictures and a text file.
 * openThisPc writes the tree, starts the launcher and clicks desktop cell 0 to open the explorer,
 * so each test begins at the storage root. rows reads a list's labels from fresh adapter views.
 * clickFile finds a file row by label, clicks it and idles the main looper so the explorer's
 * posted work finishes before the test checks anything.
 */
package com.evdelor.computerlauncher;

import static com.evdelor.computerlauncher.LauncherHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelor.computerlauncher.freeapps_activity.Freeapps_ImageViewerActivity;
import com.evdelor.computerlauncher.freeapps_activity.Freeapps_MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileExplorerTest {
    private File root, holidays;
    private Freeapps_MainActivity launcher;

    /**
     * Fills the file with size zero bytes, so its length equals size. The 400-byte sea.png lets
     * the details dialog's "400 B" be checked.
     */
    private static void write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    @Before
    public void openThisPc() throws IOException {
        root = Environment.getExternalStorageDirectory();
        holidays = new File(root, "Holidays");
        holidays.mkdirs();
        write(new File(root, "notes.txt"), 10);
        write(new File(root, "Budget.txt"), 20);
        write(new File(holidays, "beach.jpg"), 300);
        write(new File(holidays, "sea.png"), 400);
        write(new File(holidays, "list.txt"), 5);
        launcher = startLauncher().get();
        // Cell 0 holds This PC; clicking it shows the explorer at the storage root.
        desktopCell(launcher, 0).performClick();
        idle();
    }

    /**
     * Builds each row from the adapter instead of reading laid-out children, so rows that are off
     * screen are read too. Both lists' rows carry their label in quick_link_txt.
     */
    private List<String> rows(int list) {
        ListView view = launcher.findViewById(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            names.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(R.id.quick_link_txt)).getText().toString());
        }
        return names;
    }

    private void clickFile(String name) {
        ListView files = launcher.findViewById(R.id.lv_files);
        // The name must be listed; indexOf gives -1 otherwise.
        int position = rows(R.id.lv_files).indexOf(name);
        // The row view is built from the adapter, and its position is also passed as the item id.
        files.performItemClick(files.getAdapter().getView(position, null, files), position, position);
        idle();
    }

    @Test
    public void thisPcShowsQuickLinksAndTheRootInOrder() {
        assertTrue(launcher.findViewById(R.id.fl_file_explorer).isShown());
        // Only the first three quick links are fixed; entries after them can include pinned
        // folders.
        assertEquals(List.of("Internal storage", Environment.DIRECTORY_DCIM, Environment.DIRECTORY_DOWNLOADS),
                rows(R.id.lv_quick_links).subList(0, 3));
        // Folders come first, then files by name ignoring case, so Budget.txt precedes notes.txt.
        assertEquals(List.of("Holidays", "Budget.txt", "notes.txt"), rows(R.id.lv_files));
    }

    @Test
    public void openingAFolderAndPinningIt() {
        clickFile("Holidays");
        assertEquals(holidays.getAbsolutePath(), ((TextView) launcher.findViewById(R.id.tv_path)).getText().toString());
        assertEquals(List.of("beach.jpg", "list.txt", "sea.png"), rows(R.id.lv_files));

        // Clicking This PC again returns to the root, where Holidays is the first laid-out row,
        // child 0.
        desktopCell(launcher, 0).performClick();
        idle();
        ListView files = launcher.findViewById(R.id.lv_files);
        files.getChildAt(0).performLongClick();
        clickMenuItem("Pin to Quick access");
        List<String> links = rows(R.id.lv_quick_links);
        // A pinned folder is expected at the end of the quick links.
        assertEquals("Holidays", links.get(links.size() - 1));
    }

    @Test
    public void openedPictureIsShownAmongItsFoldersPicturesWithItsDetails() {
        clickFile("Holidays");
        clickFile("sea.png");
        Intent open = shadowOf(launcher).getNextStartedActivity();
        // Opening a picture is expected to start the viewer with the file's absolute path in the
        // "image_path" extra.
        assertEquals(new File(holidays, "sea.png").getAbsolutePath(), open.getStringExtra("image_path"));

        Freeapps_ImageViewerActivity viewer = Robolectric.buildActivity(Freeapps_ImageViewerActivity.class, open).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pager);
        // Only the two pictures are paged; list.txt is left out.
        assertEquals(2, pager.getAdapter().getCount());
        List<String> pictures = new ArrayList<>();
        // The expected index follows listFiles order with .txt files dropped, so the viewer is
        // expected to keep that order rather than sort.
        for (File file : holidays.listFiles()) if (!file.getName().endsWith(".txt")) pictures.add(file.getName());
        assertEquals(pictures.indexOf("sea.png"), pager.getCurrentItem());

        viewer.findViewById(R.id.iv_detail).performClick();
        idle();
        String details = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The details text is passed as the failure message, so a failure shows what the dialog
        // said.
        assertTrue(details, details.contains("Name: sea.png") && details.contains("400 B"));
    }
}
