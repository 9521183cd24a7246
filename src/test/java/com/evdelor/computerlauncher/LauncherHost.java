/*
 * Static helpers shared by the UI tests. They register apps with Robolectric's package manager and
 * start the launcher activity. They also find and click desktop cells, start menu rows, popup menu
 * items and dialog grid cells. Several helpers idle the main looper before or after acting, so
 * work the launcher posted has run before a test reads the screen. No state is kept between calls;
 * each lookup reads the current views.
 */
package com.evdelor.computerlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.evdelor.computerlauncher.freeapps_activity.Freeapps_MainActivity;
import com.evdelor.computerlauncher.freeapps_model.freeapps_AppDetail;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Does the host's part for the tests: installs apps that the launcher lists and starts. */
public final class LauncherHost {
    private LauncherHost() {
    }

    /** Installs an app with one launcher activity, named pkg + ".Main". */
    public static ActivityInfo installApp(String pkg, String label) {
        // Uses plain labels so no string resources are needed. The exported activity with a
        // MAIN/LAUNCHER filter is what a query for launcher activities finds.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = pkg;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.name = pkg + ".Main";
        activity.packageName = pkg;
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        activity.applicationInfo = packageInfo.applicationInfo;
        shadowOf(pm).installPackage(packageInfo);
        shadowOf(pm).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The filter is tied to the component name, so the activity must be added first.
        shadowOf(pm).addIntentFilterForActivity(new ComponentName(pkg, activity.name), filter);
        return activity;
    }

    public static ActivityController<Freeapps_MainActivity> startLauncher() {
        // setup runs create, start and resume; idle then runs the work the launcher posted.
        ActivityController<Freeapps_MainActivity> controller = Robolectric.buildActivity(Freeapps_MainActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    public static void pressLong(View view) {
        // Both events share the down time. Waiting 100 ms past the long-press timeout lets the
        // long-press callback fire before the finger lifts.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Picks the item of that title in the popup menu shown last. */
    public static void clickMenuItem(String title) {
        // Uses the popup shown last, so the menu must be opened right before this call. A title
        // that is not found fails the test with that title.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) {
                // Calls the listener directly instead of clicking a menu view.
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** The desktop grid's cell at that place, as laid out on the screen. */
    public static View desktopCell(Freeapps_MainActivity activity, int position) {
        idle();
        GridView desktop = activity.findViewById(R.id.gv_desktop);
        // getChildAt counts only laid-out children, so the first visible position is subtracted. A
        // cell scrolled off screen gives null.
        return desktop.getChildAt(position - desktop.getFirstVisiblePosition());
    }

    public static List<String> desktopNames(Freeapps_MainActivity activity) {
        GridView desktop = activity.findViewById(R.id.gv_desktop);
        List<String> names = new ArrayList<>();
        // Builds every cell from the adapter, including cells off screen. An empty cell gives an
        // empty name.
        for (int i = 0; i < desktop.getAdapter().getCount(); i++) {
            names.add(((TextView) desktop.getAdapter().getView(i, null, desktop).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** The start menu's row of that app, with the start menu open; null when it isn't listed. */
    public static View appRow(Freeapps_MainActivity activity, String label) {
        ListView apps = activity.findViewById(R.id.lv_apps);
        // Taps Start only when the list is hidden.
        if (!apps.isShown()) activity.findViewById(R.id.tv_start).performClick();
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            Object item = apps.getAdapter().getItem(i);
            // Items that are not freeapps_AppDetail are skipped.
            if (item instanceof freeapps_AppDetail && ((freeapps_AppDetail) item).label.equals(label)) {
                // Selecting the row scrolls it into view, and idle lays it out, so the offset
                // lookup below finds it.
                apps.setSelection(i);
                idle();
                return apps.getChildAt(i - apps.getFirstVisiblePosition());
            }
        }
        return null;
    }

    /** The cell at that place of the grid shown in the dialog shown last. */
    public static View dialogCell(int position) {
        idle();
        // The dialog shown last must hold a GridView; position counts its laid-out children.
        return ((GridView) shadowOf(latestDialog()).getView()).getChildAt(position);
    }

    /** The start menu's way of putting an app on the desktop. */
    public static void addToDesktop(Freeapps_MainActivity activity, String label) {
        appRow(activity, label).performLongClick();
        clickMenuItem("Add to desktop");
    }
}
