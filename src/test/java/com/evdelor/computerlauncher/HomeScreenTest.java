/*
 * Drives the launcher's home screen end to end under Robolectric through the LauncherHost helpers:
 * launching from desktop cells, folders, the recycle bin, the taskbar, widgets, theme broadcasts
 * and notification counts. Each test installs a Mail app and starts the launcher. Tests that check
 * persistence destroy the activity and start a new one, so only stored state carries over.
 * Positions are fixed: cell 0 is This PC, cell 1 the Recycle Bin, and an app added from the start
 * menu lands in cell 2.
 */
package com.evdelor.computerlauncher;

import static com.evdelor.computerlauncher.LauncherHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdelor.computerlauncher.freeapps_DB.Freeapps_AppPackageDAO;
import com.evdelor.computerlauncher.freeapps_activity.Freeapps_MainActivity;
import com.evdelor.computerlauncher.freeapps_broadcasts.Freeapps_ThemeBroadCast;
import com.evdelor.computerlauncher.freeapps_notifications.Freeapps_NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private Context app;

    @Before
    public void installApps() {
        app = RuntimeEnvironment.getApplication();
        // Installs launcher activity com.example.mail.Main, which launchFromACell expects a click
        // to start.
        installApp("com.example.mail", "Mail");
    }

    /**
     * Takes the next queued started intent off the queue, or null when none is left.
     */
    private Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchFromACell() {
        Freeapps_MainActivity launcher = startLauncher().get();
        assertEquals(List.of("This PC", "Recycle Bin"), desktopNames(launcher).subList(0, 2));
        addToDesktop(launcher, "Mail");
        desktopCell(launcher, 2).performClick();
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.Main"), nextStarted(launcher).getComponent());
    }

    /**
     * Long click starts the drag and the touch-down follows. The target then gets DRAG_STARTED
     * before DROP, in the order a real drag delivers them.
     */
    private void drag(Freeapps_MainActivity launcher, int from, int to) {
        desktopCell(launcher, from).performLongClick();
        desktopCell(launcher, from).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View target = desktopCell(launcher, to);
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build());
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).build());
    }

    /**
     * The drop's save can finish after the drop returns, so this polls the stored row up to 100
     * times at 50 ms, about 5 seconds. On timeout it returns quietly and the later assertions
     * fail.
     */
    private void waitForSavedCell(int position, String name) throws InterruptedException {
        for (int i = 0; i < 100 && !name.equals(new Freeapps_AppPackageDAO().getAll().get(position).name); i++) Thread.sleep(50);
    }

    @Test
    public void dragSwapsCellsAndDropsIntoAFolderKeptAfterRestart() throws Exception {
        ActivityController<Freeapps_MainActivity> controller = startLauncher();
        Freeapps_MainActivity launcher = controller.get();
        addToDesktop(launcher, "Mail");
        // Cell 3 is empty; its menu offers New folder, and the dialog's view is the name field.
        desktopCell(launcher, 3).performLongClick();
        clickMenuItem("New folder");
        AlertDialog dialog = latestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Work");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Work", desktopNames(launcher).get(3));

        // This PC moves from cell 0 to empty cell 5. Mail at cell 2 is then dropped onto folder
        // Work at cell 3, so it goes into the folder and cell 2 is left empty.
        drag(launcher, 0, 5);
        waitForSavedCell(5, "This PC");
        drag(launcher, 2, 3);
        waitForSavedCell(2, "");
        // Destroying the activity and starting a new one shows that the moves were stored.
        controller.pause().stop().destroy();

        launcher = startLauncher().get();
        List<String> names = desktopNames(launcher);
        assertEquals("", names.get(0));
        assertEquals("This PC", names.get(5));
        assertEquals("", names.get(2));
        desktopCell(launcher, 3).performClick();
        // Clicking the folder opens a dialog grid whose first cell must be Mail.
        assertEquals("Mail", ((TextView) dialogCell(0).findViewById(R.id.tv_name)).getText());
    }

    @Test
    public void deleteSendsAnAppToTheRecycleBinWhichRestoresIt() {
        Freeapps_MainActivity launcher = startLauncher().get();
        addToDesktop(launcher, "Mail");
        desktopCell(launcher, 2).performLongClick();
        desktopCell(launcher, 2).findViewById(R.id.iv_menu).performClick();
        clickMenuItem("Delete");
        // Delete empties Mail's cell and sends Mail to the bin, whose icon becomes the filled
        // drawable.
        assertEquals("", desktopNames(launcher).get(2));
        ImageView bin = desktopCell(launcher, 1).findViewById(R.id.iv_icon);
        assertEquals(R.drawable.recycle_bin_filled, shadowOf(bin.getDrawable()).getCreatedFromResId());

        desktopCell(launcher, 1).performClick();
        // A long press on the bin's entry must open a menu and start nothing.
        pressLong(dialogCell(0));
        assertTrue(latestDialog().isShowing());
        assertNull(nextStarted(launcher));
        clickMenuItem("Move to desktop");
        assertEquals("Mail", desktopNames(launcher).get(2));
        bin = desktopCell(launcher, 1).findViewById(R.id.iv_icon);
        // Once the bin is empty again, its icon returns to the plain drawable.
        assertEquals(R.drawable.recycle_bin, shadowOf(bin.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void taskbarPinLaunchAndUnpin() {
        Freeapps_MainActivity launcher = startLauncher().get();
        appRow(launcher, "Mail").performLongClick();
        clickMenuItem("Pin to taskbar");
        LinearLayout taskbar = launcher.findViewById(R.id.ll_taskbar_apps);
        assertEquals(1, taskbar.getChildCount());
        taskbar.getChildAt(0).performClick();
        assertEquals("com.example.mail", nextStarted(launcher).getComponent().getPackageName());
        taskbar.getChildAt(0).performLongClick();
        // A long click on a taskbar app unpins it with no menu.
        assertEquals(0, taskbar.getChildCount());
    }

    @Test
    public void widgetAddedRestoredAndRemoved() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.clock", "com.example.clock.Widget");
        // Binds widget id 7 to a provider, so the launcher can host the id that the picker
        // returns.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(7, info);
        ActivityController<Freeapps_MainActivity> controller = startLauncher();
        Freeapps_MainActivity launcher = controller.get();
        // Cell 4 is empty, and its menu offers Add widget.
        desktopCell(launcher, 4).performLongClick();
        clickMenuItem("Add widget");
        Intent pick = nextStarted(launcher);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.getAction());
        // Answers the pick as the picker would, with widget id 7.
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        assertEquals(1, ((LinearLayout) launcher.findViewById(R.id.ll_widgets)).getChildCount());
        controller.pause().stop().destroy();

        launcher = startLauncher().get();
        LinearLayout widgets = launcher.findViewById(R.id.ll_widgets);
        assertEquals(1, widgets.getChildCount());
        widgets.getChildAt(0).performLongClick();
        assertEquals(0, widgets.getChildCount());
        // A launcher started after the removal also shows no widget, so the removal was stored.
        controller = startLauncher();
        assertEquals(0, ((LinearLayout) controller.get().findViewById(R.id.ll_widgets)).getChildCount());
    }

    /** A theme package's resources: its icon list, one icon for Mail and a background. */
    static class ThemeResources extends Resources {
        ThemeResources(Resources base) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }

        @Override
        public int getIdentifier(String name, String type, String pkg) {
            // Gives 1 for the icon list, 2 for Mail's icon and 3 for anything else, the background
            // included.
            return name.equals("theme_icons") ? 1 : name.equals("mail_icon") ? 2 : 3;
        }

        @Override
        public InputStream openRawResource(int id) {
            // Returns the same XML for any id: background "bg" and Mail mapped to mail_icon.
            return new ByteArrayInputStream(("<theme background=\"bg\"><icon package=\"com.example.mail\" "
                    + "drawable=\"mail_icon\"/></theme>").getBytes());
        }

        @Override
        public Drawable getDrawable(int id) {
            // Id 2, Mail's icon, draws red and everything else blue, so the colour shows which
            // resource was used.
            return new ColorDrawable(id == 2 ? Color.RED : Color.BLUE);
        }
    }

    @Test
    public void themeBroadcastThemesADesktopIcon() {
        installApp("com.example.theme", "Theme");
        // Robolectric's package manager will hand out these resources for the theme package.
        ShadowApplicationPackageManager.resources.put("com.example.theme", new ThemeResources(app.getResources()));
        ActivityController<Freeapps_MainActivity> controller = startLauncher();
        addToDesktop(controller.get(), "Mail");

        new Freeapps_ThemeBroadCast().onReceive(app, new Intent(Freeapps_ThemeBroadCast.Action).putExtra("pkgname", "com.example.theme"));
        // The broadcast starts an activity; newIntent delivers that intent to the running launcher
        // so it applies the theme.
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ImageView icon = desktopCell(controller.get(), 2).findViewById(R.id.iv_icon);
        assertNull(icon.getDrawable());
        // The themed icon is shown as the cell's background and the image is cleared. Red proves
        // it came from mail_icon.
        assertEquals(Color.RED, ((ColorDrawable) icon.getBackground()).getColor());
    }

    @Test
    public void postedNotificationCountsOnItsAppsCellUntilItIsLaunched() {
        Freeapps_MainActivity launcher = startLauncher().get();
        addToDesktop(launcher, "Mail");
        Freeapps_NotificationService service = Robolectric.setupService(Freeapps_NotificationService.class);
        StatusBarNotification posted = new StatusBarNotification("com.example.mail", "com.example.mail", 1, null, 0, 0,
                new android.app.Notification(), UserHandle.getUserHandleForUid(0), null, SystemClock.currentThreadTimeMillis());
        service.onNotificationPosted(posted);
        // Posting the same notification twice is expected to count 2.
        service.onNotificationPosted(posted);
        // Runs main-looper work posted up to one second ahead, which may include the cell's count
        // update.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView count = desktopCell(launcher, 2).findViewById(R.id.tv_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("2", count.getText().toString());
        // The count is also stored in Mail's row, index 2.
        assertEquals(2, new Freeapps_AppPackageDAO().getAll().get(2).noti_count);

        desktopCell(launcher, 2).performClick();
        assertEquals(View.GONE, desktopCell(launcher, 2).findViewById(R.id.tv_count).getVisibility());
        // Launching Mail clears the count both on screen and in the database.
        assertEquals(0, new Freeapps_AppPackageDAO().getAll().get(2).noti_count);
    }
}
