/*
 * Exercises the start menu, the recent-apps box, hidden apps and the rv_tiles tiles on a launcher
 * with "Mail" and "browser" installed before each test. Several tests start a second launcher to
 * check that hidden apps or a changed tile outlast the first instance. The weather test serves
 * JSON from a local HttpServer and waits in real time for the launcher to store the response.
 */
package com.evdelor.computerlauncher;

import static com.evdelor.computerlauncher.LauncherHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelor.computerlauncher.freeapps_DB.Freeapps_RecentAppPackageDAO;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_ResponsesDAO;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_StartMenuAppDAO;
import com.evdelor.computerlauncher.freeapps_activity.Freeapps_MainActivity;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_Util;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {
    /**
     * Used for the default preferences and the location service; it is the same application
     * context the launcher runs in.
     */
    private Context app;

    @Before
    public void installApps() {
        app = RuntimeEnvironment.getApplication();
        installApp("com.example.mail", "Mail");
        installApp("com.example.browser", "browser");
    }

    private View tile(Freeapps_MainActivity launcher, int position) {
        appRow(launcher, "Mail");
        RecyclerView tiles = launcher.findViewById(R.id.rv_tiles);
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder, so
        // asking for such a tile throws NullPointerException.
        return tiles.findViewHolderForAdapterPosition(position).itemView;
    }

    private int tileCount(Freeapps_MainActivity launcher) {
        // Counts the adapter's items, including tiles not currently laid out.
        return ((RecyclerView) launcher.findViewById(R.id.rv_tiles)).getAdapter().getItemCount();
    }

    @Test
    public void listShowsAppsUnderTheirLettersAndStartsOne() {
        Freeapps_MainActivity launcher = startLauncher().get();
        ListView apps = launcher.findViewById(R.id.lv_apps);
        // Four rows for two apps: a letter heading before each app, so "B" is at 0, "browser" at
        // 1, "M" at 2 and "Mail" at 3.
        assertEquals(4, apps.getAdapter().getCount());
        assertEquals("B", ((TextView) apps.getAdapter().getView(0, null, apps)).getText().toString());
        assertEquals("M", ((TextView) apps.getAdapter().getView(2, null, apps)).getText().toString());
        appRow(launcher, "Mail").performClick();
        assertEquals("com.example.mail.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // After launching an app, the start menu is no longer shown.
        assertFalse(launcher.findViewById(R.id.ll_start_menu).isShown());
    }

    /**
     * Starting Mail, browser and Mail again leaves two entries with Mail first: a restarted app
     * moves to the head instead of appearing twice.
     */
    @Test
    public void startedAppHeadsTheRecentBoxOnce() {
        Freeapps_MainActivity launcher = startLauncher().get();
        appRow(launcher, "Mail").performClick();
        appRow(launcher, "browser").performClick();
        appRow(launcher, "Mail").performClick();
        LinearLayout recent = launcher.findViewById(R.id.ll_recent_apps_list);
        assertEquals(2, recent.getChildCount());
        assertEquals("Mail", ((TextView) recent.getChildAt(0).findViewById(R.id.tv_name)).getText());
        assertEquals("browser", ((TextView) recent.getChildAt(1).findViewById(R.id.tv_name)).getText());
    }

    @Test
    public void recentAppsOffKeepsNone() {
        // Seeded before the launcher starts, so the setting is in force from its first screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isRecentAppsEnabled", false).apply();
        Freeapps_MainActivity launcher = startLauncher().get();
        appRow(launcher, "Mail").performClick();
        assertEquals(View.GONE, launcher.findViewById(R.id.ll_recent_apps).getVisibility());
        assertTrue(new Freeapps_RecentAppPackageDAO().getAll().isEmpty());
    }

    @Test
    public void hideAndUnhide() {
        Freeapps_MainActivity launcher = startLauncher().get();
        appRow(launcher, "Mail").performLongClick();
        clickMenuItem("Hide");
        // A hidden app has no row at all while hidden apps are not shown.
        assertNull(appRow(launcher, "Mail"));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isShowHiddenApp", true).apply();
        // A new launcher is needed to read the changed preference; the hidden row then returns,
        // marked by its hidden icon.
        launcher = startLauncher().get();
        assertEquals(View.VISIBLE, appRow(launcher, "Mail").findViewById(R.id.iv_hidden_icon).getVisibility());
        appRow(launcher, "Mail").performLongClick();
        clickMenuItem("Unhide");
        assertEquals(View.GONE, appRow(launcher, "Mail").findViewById(R.id.iv_hidden_icon).getVisibility());
    }

    @Test
    public void pinToAppsShowsATileAndUnpinRemovesIt() {
        Freeapps_MainActivity launcher = startLauncher().get();
        int tiles = tileCount(launcher);
        appRow(launcher, "Mail").performLongClick();
        clickMenuItem("Pin to Apps");
        assertEquals(tiles + 1, tileCount(launcher));
        // The pinned tile is read at position 6. A long press must open its menu without starting
        // the app.
        pressLong(tile(launcher, 6));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        clickMenuItem("Unpin from Start");
        assertEquals(tiles, tileCount(launcher));
    }

    @Test
    public void changeAppKeepsTheNewAppOnItsTile() {
        Freeapps_MainActivity launcher = startLauncher().get();
        pressLong(tile(launcher, 3));
        // The long press shows a menu, not a dialog; the dialog appears only after "Change app" is
        // chosen.
        assertNull(latestDialog());
        clickMenuItem("Change app");
        ListView apps = (ListView) shadowOf(latestDialog()).getView();
        // Idling lets the dialog's list create its child rows before row 1 is clicked.
        idle();
        apps.performItemClick(apps.getChildAt(1), 1, 1);
        idle();
        // The choice is written to the stored start-menu apps, which is why a fresh launcher's
        // tile 3 then starts Mail.
        assertEquals("com.example.mail", new Freeapps_StartMenuAppDAO().getAll().get(0).pkg);

        launcher = startLauncher().get();
        tile(launcher, 3).performClick();
        assertEquals("com.example.mail.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tileOfAnAppNotInstalledOffersItsStorePage() {
        Freeapps_MainActivity launcher = startLauncher().get();
        tile(launcher, 3).performClick();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals("market://details?id=com.google.android.apps.photos", store.getDataString());
    }

    @Test
    public void weatherFromTheServedJsonInCelsiusAndFahrenheit() throws Exception {
        // Port 0 lets the system choose a free port, read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] json = ("{\"weather\":[{\"main\":\"Clouds\",\"icon\":\"03d\"}],\"main\":{\"temp\":300.15},"
                + "\"name\":\"Lyon\"}").getBytes();
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        server.start();
        try {
            // The launcher adds its own query after "lat=". The handler at "/" returns the same
            // JSON for any path.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("weather_api",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/weather?lat=").apply();
            LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            Location here = new Location(LocationManager.NETWORK_PROVIDER);
            here.setLatitude(45.76);
            here.setLongitude(4.84);
            // Enabling the network provider with a last known position near Lyon gives the
            // launcher a location without waiting for updates.
            shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
            shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

            Freeapps_MainActivity launcher = startLauncher().get();
            // Advances the main looper's clock by six seconds so delayed posts in that window run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            // The request runs outside the paused looper, so the test polls up to 100 times 50 ms,
            // five seconds, for the stored response. It then sleeps once more and idles so the
            // result reaches the views.
            for (int i = 0; i < 100 && new Freeapps_ResponsesDAO().getItem(Freeapps_Util.WEATHER_RESPONSE) == null; i++) Thread.sleep(50);
            Thread.sleep(100);
            idle();
            View weather = tile(launcher, 2);
            // The served temperature is 300.15 K: 300.15 minus 273.15 gives 27 °C.
            assertEquals("27\u00B0C", ((TextView) weather.findViewById(R.id.tv_temp)).getText().toString());
            assertEquals("Lyon", ((TextView) weather.findViewById(R.id.tv_weather_loc)).getText().toString());
            assertEquals("Clouds", ((TextView) weather.findViewById(R.id.tv_weather_cond)).getText().toString());

            launcher.findViewById(R.id.tv_settings).performClick();
            Intent settings = shadowOf(launcher).getNextStartedActivity();
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFahrenheitUnit", true).apply();
            // Coming back from settings makes the launcher reread isFahrenheitUnit. 300.15 times
            // 9/5 minus 459.67 is 80.6, shown rounded as 81 °F.
            shadowOf(launcher).receiveResult(settings, Activity.RESULT_CANCELED, null);
            assertEquals("81\u00B0F", ((TextView) tile(launcher, 2).findViewById(R.id.tv_temp)).getText().toString());
        } finally {
            // Stopping in finally frees the port and the server's thread even when an assertion
            // fails.
            server.stop(0);
        }
    }

    @Test
    public void photosTileShowsACameraPicture() throws Exception {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        // Three arbitrary bytes are enough because only the image view's scale type and padding
        // are checked, not the decoded picture.
        try (FileOutputStream out = new FileOutputStream(new File(camera, "IMG_1.jpg"))) {
            out.write(new byte[]{1, 2, 3});
        }
        Freeapps_MainActivity launcher = startLauncher().get();
        // Gives the launcher six seconds of looper time to look for camera pictures and fill the
        // photos tile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ImageView photo = tile(launcher, 3).findViewById(R.id.imgItem);
        assertEquals(ImageView.ScaleType.CENTER_CROP, photo.getScaleType());
        assertEquals(0, photo.getPaddingLeft());
    }
}
