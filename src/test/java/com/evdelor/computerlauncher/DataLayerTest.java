/*
 * Exercises the launcher's DAO classes against the ActiveAndroid database under Robolectric. Each
 * test saves rows through a DAO and reads them back through the same DAO. Together the tests fix
 * the order in which getAll returns rows, lookup by one column with null when nothing matches, the
 * column each DAO deletes by, and bulk inserts that store either every row or none. openDatabase
 * runs before each test and must come before any DAO call.
 */
package com.evdelor.computerlauncher;

import static org.junit.Assert.*;

import com.activeandroid.ActiveAndroid;
import com.evdelor.computerlauncher.freeapps_DB.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Before
    public void openDatabase() {
        // ActiveAndroid must be initialized with a context before any model is saved or queried,
        // so this runs in @Before rather than in a single test.
        ActiveAndroid.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listsInTheOrderOfTheirQuery() {
        Freeapps_RecentAppPackageDAO recent = new Freeapps_RecentAppPackageDAO();
        recent.save("Mail", "com.example.mail", "Main", true, 1);
        recent.save("Maps", "com.example.maps", "Main", true, 3);
        recent.save("Clock", "com.example.clock", "Main", true, 2);
        // Recent apps are expected in descending order of their last argument: saved with 1, 3 and
        // 2, they come back as Maps (3), Clock (2), Mail (1).
        assertEquals(Arrays.asList("Maps", "Clock", "Mail"), names(recent.getAll()));

        Freeapps_FilesPathDAO paths = new Freeapps_FilesPathDAO();
        paths.save("music", "/sdcard/music");
        paths.save("books", "/sdcard/books");
        // books is saved second but expected first. Reverse save order and name order both give
        // that result, so this line does not tell the two apart.
        assertEquals("books", paths.getAll().get(0).name);

        Freeapps_AppPackageDAO desktop = new Freeapps_AppPackageDAO();
        desktop.save("This PC", false, "this_pc", null, false, 0);
        // A row with blank name, package and activity stands for an empty desktop cell and must
        // keep its place between the rows around it.
        desktop.save("", false, "", "", false, 0);
        desktop.save("Mail", true, "com.example.mail", "Main", true, 4);
        // Index 2 relies on desktop rows coming back in save order, as the next assertion checks.
        Freeapps_AppPackageTable mail = desktop.getAll().get(2);
        assertEquals(Arrays.asList("This PC", "", "Mail"), Arrays.asList(desktop.getAll().get(0).name, desktop.getAll().get(1).name, mail.name));
        // Mail is saved with both booleans true and a count of 4, which must come back as isApp,
        // isHidden and noti_count.
        assertTrue(mail.isApp && mail.isHidden);
        assertEquals(4, mail.noti_count);
        // The null passed for This PC must be read back as a null infoName, not as an empty
        // string.
        assertNull(desktop.getAll().get(0).infoName);
    }

    /**
     * Keeps the rows' order, so a whole expected ordering can be compared in one assertEquals.
     */
    private List<String> names(List<Freeapps_RecentAppPackageTable> rows) {
        List<String> names = new ArrayList<>();
        for (Freeapps_RecentAppPackageTable row : rows) names.add(row.name);
        return names;
    }

    @Test
    public void findsByItsColumnAndNullWhenAbsent() {
        Freeapps_ResponsesDAO responses = new Freeapps_ResponsesDAO();
        responses.save("weather", "{}", "http://weather");
        assertEquals("http://weather", responses.getItem("weather").url);
        // A key with no row gives null instead of throwing.
        assertNull(responses.getItem("themes"));
        Freeapps_StartMenuAppsSectionDAO apps = new Freeapps_StartMenuAppsSectionDAO();
        apps.save("Mail", "com.example.mail", "com.example.mail.Main");
        // Start menu apps are found by the third saved value, the full activity name, not by the
        // package.
        assertEquals("Mail", apps.getItem("com.example.mail.Main").name);
        assertNull(apps.getItem("com.example.maps.Main"));
    }

    @Test
    public void deletesByItsOwnColumn() {
        Freeapps_TaskBarAppDAO taskbar = new Freeapps_TaskBarAppDAO();
        taskbar.save("Mail", "com.example.mail", "Main");
        taskbar.save("Maps", "com.example.maps", "Main");
        // The taskbar deletes by app name, so only Maps is left.
        taskbar.deleteItem("Mail");
        assertEquals("Maps", taskbar.getAll().get(0).name);
        assertEquals(1, taskbar.getAll().size());

        Freeapps_WidgetIdsDAO widgets = new Freeapps_WidgetIdsDAO();
        widgets.save(7);
        widgets.save(8);
        // Widgets are deleted by their id, leaving 8.
        widgets.deleteItem(7);
        assertEquals(8, widgets.getAll().get(0).id);
        assertEquals(1, widgets.getAll().size());

        Freeapps_StartMenuPlaySectionDAO play = new Freeapps_StartMenuPlaySectionDAO();
        play.save("Chess", "com.example.chess", "Main");
        play.save("Chess puzzles", "com.example.chess", "Puzzles");
        play.save("Go", "com.example.go", "Main");
        // The play section's deleteItem matches the activity name, so "Main" removes both Chess
        // and Go and leaves Chess puzzles. deleteItemByPkg then removes the last row of
        // com.example.chess.
        play.deleteItem("Main");
        assertEquals("Chess puzzles", play.getAll().get(0).name);
        play.deleteItemByPkg("com.example.chess");
        assertTrue(play.getAll().isEmpty());

        Freeapps_RecentAppPackageDAO recent = new Freeapps_RecentAppPackageDAO();
        recent.save("Mail", "com.example.mail", "Main", true, 1);
        recent.save("Maps", "com.example.maps", "Main", true, 2);
        // Recent apps delete by the number saved last, so 2 removes Maps. Deleting a package that
        // has no rows must neither throw nor touch Mail.
        recent.deleteItem(2);
        recent.deleteItemByPkg("com.example.none");
        assertEquals("Mail", recent.getAll().get(0).name);
    }

    @Test
    public void bulkInsertCopiesEveryColumnAndStoresNothingWhenItFailsMidway() {
        Freeapps_ThemeInfoDAO themes = new Freeapps_ThemeInfoDAO();
        Freeapps_ThemeInfoTable icon = new Freeapps_ThemeInfoTable();
        // The two numbers and two strings are expected back as drawableID 11, bg_id 12, pkgName
        // and iconName, which shows every column is copied.
        icon.setThemeInfo(11, "com.example.mail", 12, "mail");
        themes.bulkInsert(Arrays.asList(icon));
        Freeapps_ThemeInfoTable stored = themes.getAll().get(0);
        assertEquals(Arrays.asList(11, 12), Arrays.asList(stored.drawableID, stored.bg_id));
        assertEquals("com.example.mail", stored.pkgName);
        assertEquals("mail", stored.iconName);

        Freeapps_HiddenAppPackageTable hidden = new Freeapps_HiddenAppPackageTable();
        hidden.setHiddenAppPackageTable("Mail", "com.example.mail");
        try {
            // The second element is null, so the insert throws after the valid Mail row. The catch
            // then checks that Mail was not stored either, so a failed bulk insert stores nothing.
            new Freeapps_HiddenAppPackageDAO().bulkInsert(Arrays.asList(hidden, null));
            // Reached only if no exception was thrown.
            fail();
        } catch (NullPointerException expected) {
            assertTrue(new Freeapps_HiddenAppPackageDAO().getAll().isEmpty());
        }
    }
}
