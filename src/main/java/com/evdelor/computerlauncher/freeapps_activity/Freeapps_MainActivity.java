/*
 * Runs the home screen: onCreate sets up the ActiveAndroid database, binds the views, restores
 * stored widgets and seeds the start-menu tiles, then applySettings builds the desktop, taskbar,
 * app list, recent apps and tiles from the DAOs and shared preferences. The desktop lives in
 * memory in desktopApps, which the grid adapter reads, and each change is written back by
 * rewriting the whole table. Adapters and popups call the public methods here, which change DAO
 * rows and reload the view they affect. A Handler reposts weather and camera-photo refreshes until
 * onDestroy, and a broadcast receiver counts notifications on desktop app cells.
 */
package com.evdelor.computerlauncher.freeapps_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.ActiveAndroid;
import com.evdelor.computerlauncher.R;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_AppPackageDAO;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_AppPackageTable;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_DesktopFolderAppDAO;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_DesktopFolderAppTable;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_HiddenAppPackageDAO;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_HiddenAppPackageTable;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_RecentAppPackageDAO;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_RecentAppPackageTable;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_StartMenuAppDAO;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_StartMenuAppPackageTable;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_StartMenuAppsSectionDAO;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_StartMenuAppsSectionTable;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_StartMenuPlaySectionDAO;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_StartMenuPlaySectionTable;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_TaskBarAppDAO;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_TaskBarAppPackageTable;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_ThemeInfoDAO;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_ThemeInfoTable;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_WidgetIdsDAO;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_WidgetIdsTable;
import com.evdelor.computerlauncher.freeapps_adapters.Freeapps_AppSectionedGrid;
import com.evdelor.computerlauncher.freeapps_adapters.Freeapps_CustomAdapter;
import com.evdelor.computerlauncher.freeapps_adapters.Freeapps_CustomFolderAppsAdapter;
import com.evdelor.computerlauncher.freeapps_adapters.Freeapps_SectionedAppListAdapter;
import com.evdelor.computerlauncher.freeapps_handler.Freeapps_ChangeAppIconRequestHandler;
import com.evdelor.computerlauncher.freeapps_interfaces.Freeapps_Item;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_Attributes;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_SectionFreeappsItem;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_StartMenuApp;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_XMLParserObj;
import com.evdelor.computerlauncher.freeapps_model.freeapps_AppDetail;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_Constants;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_SharedData;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_Util;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * The launcher's home screen: the desktop grid, the widget area, the taskbar with its start
 * button, the start menu (all apps, recent apps, tiles) and the file explorer.
 */
public class Freeapps_MainActivity extends Activity {
    /**
     * Display name of the fixed cell that opens the file explorer.
     */
    public static final String THIS_PC = "This PC";
    /**
     * Display name of the fixed bin cell, and also the folder name under which deleted apps are
     * stored in the desktop-folder table.
     */
    public static final String RECYCLE_BIN = "Recycle Bin";
    /** Marker packages of the desktop's two non-app cells; an icon theme names them too. */
    public static final String THIS_PC_PKG = "this_pc";
    public static final String RECYCLE_BIN_PKG = "recycle_bin";
    /**
     * A fresh desktop is padded to this many cells: the two fixed cells plus 22 blank ones. A
     * stored desktop keeps however many rows it has.
     */
    public static final int DESKTOP_CELLS = 24;
    /** The broadcast by which the notification service names the package that posted. */
    public static final String ACTION_NOTIFICATION_POSTED = "com.evdelor.computerlauncher.NOTIFICATION_POSTED";
    /** The raw XML resource of an icon theme package that lists its icons. */
    public static final String THEME_ICONS = "theme_icons";
    /**
     * Used when no color_pos is stored, that is while it reads -1.
     */
    private static final String DEFAULT_COLOR = "#1F1F1F";

    /**
     * Created once in onCreate and reused; applyNewIconTheme writes through it.
     */
    public SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    /**
     * Built during construction on the main thread, so the runnables it posts run there; onDestroy
     * removes everything posted to it.
     */
    private final Handler handler = new Handler();
    private final Freeapps_AppPackageDAO appPackageDAO = new Freeapps_AppPackageDAO();
    private final Freeapps_DesktopFolderAppDAO desktopFolderAppDAO = new Freeapps_DesktopFolderAppDAO();
    private final Freeapps_HiddenAppPackageDAO hiddenAppPackageDAO = new Freeapps_HiddenAppPackageDAO();
    private final Freeapps_RecentAppPackageDAO recentAppPackageDAO = new Freeapps_RecentAppPackageDAO();
    private final Freeapps_StartMenuAppDAO startMenuAppDAO = new Freeapps_StartMenuAppDAO();
    private final Freeapps_StartMenuAppsSectionDAO appsSectionDAO = new Freeapps_StartMenuAppsSectionDAO();
    private final Freeapps_StartMenuPlaySectionDAO playSectionDAO = new Freeapps_StartMenuPlaySectionDAO();
    private final Freeapps_TaskBarAppDAO taskBarAppDAO = new Freeapps_TaskBarAppDAO();
    private final Freeapps_ThemeInfoDAO themeInfoDAO = new Freeapps_ThemeInfoDAO();
    private final Freeapps_WidgetIdsDAO widgetIdsDAO = new Freeapps_WidgetIdsDAO();

    /**
     * One entry per desktop grid cell, in cell order; a cell with an empty name counts as blank.
     * The grid adapter reads this same list, so each change needs a notify and a save.
     */
    private final ArrayList<Freeapps_Attributes> desktopApps = new ArrayList<>();
    /**
     * Letter headers and apps interleaved in display order; listClickListener casts by position,
     * so positions must match what the list adapter shows.
     */
    private final ArrayList<Freeapps_Item> appItems = new ArrayList<>();
    private Freeapps_CustomAdapter desktopAdapter;
    private GridView gvDesktop;
    private LinearLayout llTaskbar, llTaskbarApps, llStartMenu, llRecentApps, llRecentAppsList, llWidgets;
    private View flFileExplorer;
    private ListView lvApps;
    private RecyclerView rvTiles;
    private AppWidgetManager appWidgetManager;
    private AppWidgetHost appWidgetHost;

    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String pkg = intent.getStringExtra("pkg");
            // Every app cell with that package is counted, so an app placed on two cells gets a
            // badge increment on both.
            boolean counted = false;
            for (Freeapps_Attributes cell : desktopApps) {
                if (cell.isApp && cell.pkg.equals(pkg)) {
                    cell.noti_count++;
                    counted = true;
                }
            }
            // Redraws and saves only when some app cell matched, so broadcasts for packages not on
            // the desktop cost no database write.
            if (counted) {
                desktopAdapter.notifyDataSetChanged();
                saveDesktopAppsListToDataBase();
            }
        }
    };

    private final Runnable weatherRunnable = new Runnable() {
        @Override
        public void run() {
            fetchWeather();
            // Reposts itself after each run, so the loop lasts until onDestroy clears the handler.
            handler.postDelayed(this, Freeapps_Constants.WEATHER_DELAY_TIME);
        }
    };

    private final Runnable photoRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescans the camera folder, then redraws the tiles so the photo tile sees the new
            // list.
            loadCameraImages();
            rvTiles.getAdapter().notifyDataSetChanged();
            handler.postDelayed(this, Freeapps_Constants.PHOTO_DELAY_TIME);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any DAO below reads or writes, which the widget restore and tile seeding
        // right after do.
        ActiveAndroid.initialize(this);
        setContentView(R.layout.freeapps_activity_main);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        gvDesktop = (GridView) findViewById(R.id.gv_desktop);
        llTaskbar = (LinearLayout) findViewById(R.id.ll_taskbar);
        llTaskbarApps = (LinearLayout) findViewById(R.id.ll_taskbar_apps);
        llStartMenu = (LinearLayout) findViewById(R.id.ll_start_menu);
        llRecentApps = (LinearLayout) findViewById(R.id.ll_recent_apps);
        llRecentAppsList = (LinearLayout) findViewById(R.id.ll_recent_apps_list);
        llWidgets = (LinearLayout) findViewById(R.id.ll_widgets);
        flFileExplorer = findViewById(R.id.fl_file_explorer);
        lvApps = (ListView) findViewById(R.id.lv_apps);
        rvTiles = (RecyclerView) findViewById(R.id.rv_tiles);

        // Reads the visibility before setFlags hides everything, so a tap on an open menu closes
        // it and a tap on a closed one opens it with the explorer closed.
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            boolean open = llStartMenu.getVisibility() == View.VISIBLE;
            setFlags();
            if (!open) llStartMenu.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.tv_settings).setOnClickListener(v -> openSettings());

        appWidgetManager = AppWidgetManager.getInstance(this);
        appWidgetHost = new AppWidgetHost(this, Freeapps_Constants.APPWIDGET_HOST_ID);
        // Recreates a host view for each stored widget id; addWidgetView skips ids whose provider
        // info is no longer found.
        for (Freeapps_WidgetIdsTable widget : widgetIdsDAO.getAll()) addWidgetView(widget.id);

        // Seeds the two default tiles only when the table is empty; the camera package is a marker
        // that lifeAtGlanceAppClickListener handles itself.
        if (startMenuAppDAO.getAll().isEmpty()) {
            startMenuAppDAO.save("photos", "com.google.android.apps.photos", "");
            startMenuAppDAO.save("camera", "camera", "");
        }
        // Fills the shared camera image list before applySettings builds the tiles for the first
        // time.
        loadCameraImages();
        applySettings();

        IntentFilter notifications = new IntentFilter(ACTION_NOTIFICATION_POSTED);
        // On Android 13 and later the receiver is registered as not exported, so it takes this
        // app's own broadcasts and not those of other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(notificationReceiver, notifications, RECEIVER_NOT_EXPORTED);
        else registerReceiver(notificationReceiver, notifications);
        // Both loops start after their first-time delay and then repeat at their regular delay.
        handler.postDelayed(weatherRunnable, Freeapps_Constants.WEATHER_FIRSTIME);
        handler.postDelayed(photoRunnable, Freeapps_Constants.PHOTO_FIRSTIME);
        // Also checked on the launching intent, since a theme request may arrive while this
        // activity is not yet running.
        applyNewIconTheme(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        applyNewIconTheme(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Widgets get updates only between onStart and onStop.
        appWidgetHost.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        appWidgetHost.stopListening();
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed first so no weather or photo run lands on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(notificationReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never leaves the home screen; it only closes the start menu
        // and the file explorer.
        setFlags();
    }

    /** Reads every setting and redraws what depends on it. */
    private void applySettings() {
        loadDesktop();
        loadTaskbar();
        loadAppsList();
        loadRecentApps();
        loadTiles();
        llWidgets.setVisibility(sharedPreferences.getBoolean("isShowWidgets", false) ? View.VISIBLE : View.GONE);
        // color_pos indexes the colors2 array; -1 means nothing picked yet and selects the default
        // colour.
        int colorPos = sharedPreferences.getInt("color_pos", -1);
        int color = Color.parseColor(colorPos == -1 ? DEFAULT_COLOR : getResources().getStringArray(R.array.colors2)[colorPos]);
        llStartMenu.setBackgroundColor(color);
        // The transparent setting affects only the taskbar; the start menu always gets the picked
        // colour.
        llTaskbar.setBackgroundColor(sharedPreferences.getBoolean("isTransparentTaskBar", false) ? Color.TRANSPARENT : color);
    }

    // ---------------------------------------------------------------- desktop

    private void loadDesktop() {
        List<Freeapps_AppPackageTable> cells = appPackageDAO.getAll();
        desktopApps.clear();
        // First run, or after all rows are gone: This PC, Recycle Bin, then 22 blank cells. The
        // layout is saved further down so the next start reads it from the table.
        if (cells.isEmpty()) {
            desktopApps.add(new Freeapps_Attributes(THIS_PC, false, THIS_PC_PKG, null, false));
            desktopApps.add(new Freeapps_Attributes(RECYCLE_BIN, false, RECYCLE_BIN_PKG, null, false));
            while (desktopApps.size() < DESKTOP_CELLS) desktopApps.add(blankCell());
        } else {
            for (Freeapps_AppPackageTable cell : cells) {
                desktopApps.add(new Freeapps_Attributes(cell.name, cell.isApp, cell.pkg, cell.infoName, cell.isHidden, cell.noti_count));
            }
        }
        // Blank cells get the transparent drawable, the This PC marker the this_pc drawable, and
        // every other cell, Recycle Bin included, the folder drawable.
        for (Freeapps_Attributes cell : desktopApps) {
            cell.imageid = cell.name.isEmpty() ? R.drawable.transparent
                    : THIS_PC_PKG.equals(cell.pkg) ? R.drawable.this_pc : R.drawable.folder;
        }
        if (cells.isEmpty()) saveDesktopAppsListToDataBase();
        // Passes null when the default theme is forced, otherwise the stored icon-theme rows.
        List<Freeapps_ThemeInfoTable> themeInfo = sharedPreferences.getBoolean("isApplyDefaultTheme", false)
                ? null : themeInfoDAO.getAll();
        // The third argument tells the adapter whether the bin folder is empty.
        desktopAdapter = new Freeapps_CustomAdapter(this, desktopApps, folderApps(RECYCLE_BIN).isEmpty(), gvDesktop, themeInfo);
        gvDesktop.setAdapter(desktopAdapter);
    }

    private Freeapps_Attributes blankCell() {
        // An empty name is what addToDesktop looks for and what loadDesktop draws as transparent.
        return new Freeapps_Attributes("", false, R.drawable.transparent, "", false);
    }

    private void refreshDesktop() {
        // Recomputed on each refresh because moves and deletes change what the bin holds.
        desktopAdapter.Empty = folderApps(RECYCLE_BIN).isEmpty();
        desktopAdapter.notifyDataSetChanged();
        saveDesktopAppsListToDataBase();
    }

    /** Puts the app into the first blank cell, to be refreshed by the caller; false when the desktop is full. */
    private boolean addToDesktop(Freeapps_Attributes app) {
        // Takes the lowest-index blank cell; it neither notifies the adapter nor saves, which is
        // left to the caller.
        for (int i = 0; i < desktopApps.size(); i++) {
            if (desktopApps.get(i).name.isEmpty()) {
                desktopApps.set(i, app);
                return true;
            }
        }
        Toast.makeText(this, "The desktop is full", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Reads every folder row and filters by exact, case-sensitive folder name; returns a new list,
     * empty when nothing matches.
     */
    private ArrayList<Freeapps_DesktopFolderAppTable> folderApps(String folder) {
        ArrayList<Freeapps_DesktopFolderAppTable> apps = new ArrayList<>();
        for (Freeapps_DesktopFolderAppTable app : desktopFolderAppDAO.getAll()) {
            if (app.folderName.equals(folder)) apps.add(app);
        }
        return apps;
    }

    /** Every cell, blank ones too, in order. */
    public synchronized void saveDesktopAppsListToDataBase() {
        List<Freeapps_AppPackageTable> cells = new ArrayList<>();
        for (Freeapps_Attributes cell : new ArrayList<>(desktopApps)) {
            Freeapps_AppPackageTable row = new Freeapps_AppPackageTable();
            row.setAppPackageTable(cell.name, cell.isApp, cell.pkg, cell.infoName, cell.isHidden, cell.noti_count);
            cells.add(row);
        }
        // Delete and insert run in one transaction, so a failure keeps the previous rows instead
        // of leaving the table empty.
        inTransaction(() -> {
            appPackageDAO.deleteAll();
            appPackageDAO.bulkInsert(cells);
        });
    }

    /** Runs the work in one transaction, so that it is stored whole or not at all. */
    private static void inTransaction(Runnable work) {
        // If work throws, setTransactionSuccessful is skipped, endTransaction in finally rolls
        // back, and the exception still reaches the caller.
        ActiveAndroid.beginTransaction();
        try {
            work.run();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public void onItemClickListener(Freeapps_Attributes attributes, String time) {
        // Checked in this order: bin cell, This PC cell, a cell with a non-empty time, which opens
        // the store page for its package, and otherwise a plain launch.
        if (!attributes.isApp && RECYCLE_BIN_PKG.equals(attributes.pkg)) {
            openAppFolderDialog(RECYCLE_BIN);
        } else if (!attributes.isApp && THIS_PC_PKG.equals(attributes.pkg)) {
            openFileExplorer();
        } else if (time != null && !time.isEmpty()) {
            openStorePage(attributes.pkg);
        } else {
            launchApp(attributes.pkg, attributes.infoName);
            // The badge is cleared on launch, and the table is rewritten only when there was a
            // count to clear.
            if (attributes.noti_count > 0) {
                attributes.noti_count = 0;
                saveDesktopAppsListToDataBase();
            }
        }
    }

    public void openAppFolderDialog(String name) {
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // The dialog is created before the adapter so the adapter can be given it and dismiss it
        // itself.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(name).setView(grid).create();
        grid.setAdapter(new Freeapps_CustomFolderAppsAdapter(this, folderApps(name), dialog));
        dialog.show();
    }

    /** One item, which takes the app out of its folder and back to the first blank cell. */
    public void removeFolderAppPopup(View view, final Freeapps_Attributes attributes, final AlertDialog dialog) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenu().add("Move to desktop");
        popup.setOnMenuItemClickListener(item -> {
            // The folder row is deleted only when a blank cell was found; on a full desktop the
            // app stays in its folder. The refresh and dismiss run either way.
            if (addToDesktop(attributes)) desktopFolderAppDAO.deleteItem(attributes.pkg);
            refreshDesktop();
            dialog.dismiss();
            return true;
        });
        popup.show();
    }

    /** Stores the app in that folder; false when it is there already. */
    public boolean saveFolderApp(String folder, Freeapps_Attributes app) {
        // The duplicate check covers only this folder, so one package can sit in several folders.
        for (Freeapps_DesktopFolderAppTable inFolder : folderApps(folder)) {
            if (inFolder.pkg.equals(app.pkg)) return false;
        }
        desktopFolderAppDAO.save(folder, app.name, app.isApp, app.pkg, app.infoName, app.isHidden);
        return true;
    }

    public void gridLongClickShowPopup(View view, final int position) {
        final Freeapps_Attributes cell = desktopApps.get(position);
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenu().add("Open");
        // Delete is offered for app cells and for cells with an empty pkg; the two fixed cells
        // carry a marker package and are not apps, so they never get it.
        if (cell.isApp || cell.pkg.isEmpty()) popup.getMenu().add("Delete");
        popup.setOnMenuItemClickListener(item -> {
            if (item.getTitle().equals("Open")) {
                // A cell with an empty pkg opens as a folder dialog under its name; any other cell
                // goes through the normal click path with its own time.
                if (cell.pkg.isEmpty()) openAppFolderDialog(cell.name);
                else onItemClickListener(cell, cell.time);
                return true;
            }
            if (cell.isApp) {
                // An app cell goes to the bin, or is skipped there when the bin already has that
                // package.
                saveFolderApp(RECYCLE_BIN, cell);
            } else {
                // A folder cell moves each of its apps into the bin row by row, deleting by
                // package and saving again under the bin's name.
                for (Freeapps_DesktopFolderAppTable app : folderApps(cell.name)) {
                    desktopFolderAppDAO.deleteItem(app.pkg);
                    desktopFolderAppDAO.save(RECYCLE_BIN, app.appName, app.isApp, app.pkg, app.infoName, app.isHidden);
                }
            }
            // Either way the cell becomes blank and the whole desktop is saved.
            desktopApps.set(position, blankCell());
            refreshDesktop();
            return true;
        });
        popup.show();
    }

    public void backgroundShowPopup(View view, final int position) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenu().add("New folder");
        popup.getMenu().add("Add widget");
        popup.getMenu().add("Settings");
        popup.setOnMenuItemClickListener(item -> {
            if (item.getTitle().equals("New folder")) {
                final EditText input = new EditText(this);
                new AlertDialog.Builder(this).setTitle("New folder").setView(input)
                        .setPositiveButton("Create", (dialog, which) -> {
                            String name = input.getText().toString().trim();
                            // An empty name would make the cell read as blank, so nothing is
                            // created for it.
                            if (name.isEmpty()) return;
                            // Overwrites whichever cell was long-pressed at this position.
                            desktopApps.set(position, new Freeapps_Attributes(name, false, R.drawable.folder, "", false));
                            refreshDesktop();
                        })
                        .setNegativeButton("Cancel", null).show();
            } else if (item.getTitle().equals("Add widget")) {
                // The id is allocated before the picker opens; onActivityResult frees it when the
                // pick or configuration is cancelled.
                int appWidgetId = appWidgetHost.allocateAppWidgetId();
                Intent pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
                pick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                startActivityForResult(pick, Freeapps_Constants.SELECT_APPWIDGET);
            } else {
                openSettings();
            }
            return true;
        });
        popup.show();
    }

    /** Closes what is open over the desktop. */
    public void setFlags() {
        llStartMenu.setVisibility(View.GONE);
        flFileExplorer.setVisibility(View.GONE);
    }

    private void openFileExplorer() {
        setFlags();
        flFileExplorer.setVisibility(View.VISIBLE);
        // A new fragment replaces any old one, so the explorer always starts again at the storage
        // root.
        getFragmentManager().beginTransaction().replace(R.id.fl_file_explorer, new Freeapps_FileListFragment()).commit();
    }

    private void openSettings() {
        setFlags();
        startActivityForResult(new Intent(this, Freeapps_LauncherSettingsActivity.class),
                Freeapps_Constants.LAUNCHER_SETTINGS_ACTIVITY);
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    private void launchApp(String pkg, String infoName) {
        // With a stored activity name the explicit component is launched; otherwise the package's
        // launch intent is used, which is null for a package with no launcher entry.
        Intent intent = infoName == null || infoName.isEmpty() ? getPackageManager().getLaunchIntentForPackage(pkg)
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(new ComponentName(pkg, infoName));
        try {
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | NullPointerException e) {
            Toast.makeText(this, "App not found", Toast.LENGTH_SHORT).show();
        }
    }

    private void openStorePage(String pkg) {
        try {
            // Tries a store app first and falls back to the store's web page for the same package
            // when no app handles the first intent.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    // ---------------------------------------------------------------- taskbar

    private void loadTaskbar() {
        // Rebuilt from scratch on every call, so pins and unpins simply call this again.
        llTaskbarApps.removeAllViews();
        llTaskbarApps.setVisibility(sharedPreferences.getBoolean("isTaskbarIconsHidden", false) ? View.GONE : View.VISIBLE);
        // Icons are 40 dp square, converted to pixels for this screen.
        int size = (int) Freeapps_Util.convertDpToPixel(40, this);
        for (final Freeapps_TaskBarAppPackageTable app : taskBarAppDAO.getAll()) {
            ImageView icon = new ImageView(this);
            icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            icon.setContentDescription(app.name);
            ActivityInfo info = Freeapps_Util.getActivityInfo(this, app.pkg, app.infoName);
            // When the activity is not found the icon stays empty but still launches on tap and
            // unpins on long press.
            if (info != null) icon.setImageDrawable(Freeapps_Util.drawableToBitmap(this, info.loadIcon(getPackageManager()), false));
            icon.setOnClickListener(v -> launchApp(app.pkg, app.infoName));
            // A long press unpins by name and rebuilds the bar.
            icon.setOnLongClickListener(v -> {
                taskBarAppDAO.deleteItem(app.name);
                loadTaskbar();
                return true;
            });
            llTaskbarApps.addView(icon);
        }
    }

    // ---------------------------------------------------------------- start menu

    private List<freeapps_AppDetail> installedApps() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<freeapps_AppDetail> apps = new ArrayList<>();
        // One entry per launcher activity, so a package with two launcher activities appears
        // twice.
        for (ResolveInfo resolved : getPackageManager().queryIntentActivities(main, 0)) {
            // This launcher itself is left out of the list.
            if (resolved.activityInfo.packageName.equals(getPackageName())) continue;
            freeapps_AppDetail app = new freeapps_AppDetail();
            app.label = resolved.loadLabel(getPackageManager()).toString();
            app.pkg = resolved.activityInfo.packageName;
            app.info = resolved.activityInfo;
            apps.add(app);
        }
        // Sorted by label ignoring case, which keeps labels with the same first letter next to
        // each other for the headers below.
        Collections.sort(apps, (a, b) -> a.label.compareToIgnoreCase(b.label));
        return apps;
    }

    /** The installed apps A to Z under letter rows; hidden ones only when they are shown. */
    private void loadAppsList() {
        Set<String> hidden = new HashSet<>();
        for (Freeapps_HiddenAppPackageTable app : hiddenAppPackageDAO.getAll()) hidden.add(app.pkg);
        boolean showHidden = sharedPreferences.getBoolean("isShowHiddenApp", false);
        appItems.clear();
        // Starts at 0 so the first shown app opens a header; e.g. apple, Avocado and banana give
        // the rows A, apple, Avocado, B, banana.
        char letter = 0;
        for (freeapps_AppDetail app : installedApps()) {
            // Sets isHidden on each app so the long-press menu can offer Hide or Unhide.
            app.isHidden = hidden.contains(app.pkg);
            if (app.isHidden && !showHidden) continue;
            // An empty label files under #.
            char first = app.label.isEmpty() ? '#' : Character.toUpperCase(app.label.charAt(0));
            if (first != letter) {
                appItems.add(new Freeapps_SectionFreeappsItem(first));
                letter = first;
            }
            appItems.add(app);
        }
        lvApps.setAdapter(new Freeapps_SectionedAppListAdapter(this, appItems));
    }

    /** The app becomes the newest recent app, once. */
    public void addRecentApp(Freeapps_Attributes attributes) {
        List<Freeapps_RecentAppPackageTable> recent = recentAppPackageDAO.getAll();
        // Takes the position of the first row getAll returns and adds one, or 0 for an empty
        // table; e.g. a first row at 7 gives 8.
        int newest = recent.isEmpty() ? 0 : recent.get(0).position + 1;
        // Any older row of this package is deleted first, so the app is listed once, at the new
        // position.
        recentAppPackageDAO.deleteItemByPkg(attributes.pkg);
        recentAppPackageDAO.save(attributes.name, attributes.pkg, attributes.infoName, attributes.isApp, newest);
        loadRecentApps();
    }

    private void loadRecentApps() {
        // Shown unless the setting is turned off; it defaults to on.
        llRecentApps.setVisibility(sharedPreferences.getBoolean("isRecentAppsEnabled", true) ? View.VISIBLE : View.GONE);
        llRecentAppsList.removeAllViews();
        List<Freeapps_RecentAppPackageTable> recent = recentAppPackageDAO.getAll();
        // At most the first four rows are shown, each an equal-weight column of the row.
        for (int i = 0; i < Math.min(4, recent.size()); i++) {
            final Freeapps_RecentAppPackageTable app = recent.get(i);
            View item = getLayoutInflater().inflate(R.layout.freeapps_recent_apps_grid_items, llRecentAppsList, false);
            item.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ((TextView) item.findViewById(R.id.tv_name)).setText(app.name);
            ActivityInfo info = Freeapps_Util.getActivityInfo(this, app.pkg, app.infoName);
            if (info != null)
                ((ImageView) item.findViewById(R.id.iv_icon)).setImageDrawable(Freeapps_Util.drawableToBitmap(this, info.loadIcon(getPackageManager()), false));
            item.setOnClickListener(v -> {
                launchApp(app.pkg, app.infoName);
                setFlags();
            });
            llRecentAppsList.addView(item);
        }
    }

    public void listClickListener(int position) {
        // Assumes the position is an app row, not a letter header.
        freeapps_AppDetail app = (freeapps_AppDetail) appItems.get(position);
        launchApp(app.pkg, app.info.name);
        setFlags();
    }

    public void listLongClickShowPopup(View view, final freeapps_AppDetail app, int position) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenu().add("Pin to Apps");
        popup.getMenu().add("Pin to Play and explore");
        popup.getMenu().add("Pin to taskbar");
        popup.getMenu().add("Add to desktop");
        popup.getMenu().add(app.isHidden ? "Unhide" : "Hide");
        popup.getMenu().add("Uninstall");
        popup.setOnMenuItemClickListener(item -> {
            // Items are matched by title; Uninstall has no case of its own and falls to default,
            // which opens the system uninstall prompt.
            switch (item.getTitle().toString()) {
                case "Pin to Apps":
                    appsSectionDAO.save(app.label, app.pkg, app.info.name);
                    loadTiles();
                    break;
                case "Pin to Play and explore":
                    playSectionDAO.save(app.label, app.pkg, app.info.name);
                    loadTiles();
                    break;
                case "Pin to taskbar":
                    taskBarAppDAO.save(app.label, app.pkg, app.info.name);
                    loadTaskbar();
                    break;
                case "Add to desktop":
                    // The desktop is refreshed and saved only when a blank cell took the app.
                    if (addToDesktop(new Freeapps_Attributes(app.label, true, app.pkg, app.info.name, false))) refreshDesktop();
                    break;
                case "Hide":
                    hiddenAppPackageDAO.save(app.label, app.pkg);
                    loadAppsList();
                    break;
                case "Unhide":
                    hiddenAppPackageDAO.deleteItem(app.pkg);
                    loadAppsList();
                    break;
                default:
                    startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.pkg)));
            }
            return true;
        });
        popup.show();
    }

    // ---------------------------------------------------------------- tiles

    private void loadTiles() {
        String[] colors = getResources().getStringArray(R.array.colors2);
        ArrayList<Freeapps_StartMenuApp> lifeAtGlance = new ArrayList<>();
        // Calendar and weather always lead the section with the first palette colour and no stored
        // row.
        lifeAtGlance.add(new Freeapps_StartMenuApp("calendar", "", "", -1, colors[0], "lifeAtGlance"));
        lifeAtGlance.add(new Freeapps_StartMenuApp("weather", "", "", -1, colors[0], "lifeAtGlance"));
        for (Freeapps_StartMenuAppPackageTable app : startMenuAppDAO.getAll()) {
            // Only tiles named photos or camera get a drawable; any other stored tile gets -1.
            int image = app.name.equals("photos") ? R.drawable.photos : app.name.equals("camera") ? R.drawable.camera : -1;
            lifeAtGlance.add(new Freeapps_StartMenuApp(app.name, app.pkg, app.infoName, image,
                    colors[lifeAtGlance.size() % colors.length], "lifeAtGlance"));
        }
        ArrayList<Freeapps_StartMenuApp> apps = new ArrayList<>();
        for (Freeapps_StartMenuAppsSectionTable app : appsSectionDAO.getAll()) {
            // The Apps and Play sections count from their own zero, so their first tile gets
            // colors[0].
            apps.add(new Freeapps_StartMenuApp(app.name, app.pkg, app.infoName, -1, colors[apps.size() % colors.length], getString(R.string.apps)));
        }
        ArrayList<Freeapps_StartMenuApp> play = new ArrayList<>();
        for (Freeapps_StartMenuPlaySectionTable app : playSectionDAO.getAll()) {
            play.add(new Freeapps_StartMenuApp(app.name, app.pkg, app.infoName, -1, colors[play.size() % colors.length], getString(R.string.play_and_explore)));
        }
        final SectionedRecyclerViewAdapter tiles = new SectionedRecyclerViewAdapter();
        tiles.addSection(new Freeapps_AppSectionedGrid(this, "Life at a glance", lifeAtGlance));
        tiles.addSection(new Freeapps_AppSectionedGrid(this, getString(R.string.apps), apps));
        tiles.addSection(new Freeapps_AppSectionedGrid(this, getString(R.string.play_and_explore), play));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // On a two-column grid a header spans both columns and each tile takes one.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return tiles.getSectionItemViewType(position)
                        == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER ? 2 : 1;
            }
        });
        rvTiles.setLayoutManager(layoutManager);
        rvTiles.setAdapter(tiles);
    }

    public void lifeAtGlanceAppClickListener(String pkg, String name, String infoName, int image) {
        // The camera marker opens the still-image camera intent rather than a package.
        if (pkg.equals("camera")) {
            try {
                startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Camera app not found", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        try {
            // getPackageInfo throws when the package is not installed, which leads to the install
            // dialog instead of a launch.
            getPackageManager().getPackageInfo(pkg, 0);
            launchApp(pkg, infoName);
        } catch (PackageManager.NameNotFoundException e) {
            AlertDialogbox(pkg, image, name);
        }
    }

    /** Says the app is not installed and offers its store page. */
    public void AlertDialogbox(final String pkg, int image, String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("App not installed")
                .setMessage((name.isEmpty() ? pkg : name) + " is not installed. Get it from the store?")
                .setPositiveButton("Install", (dialog, which) -> openStorePage(pkg))
                .setNegativeButton("Cancel", null);
        // Images at or below zero, such as the -1 used for no drawable, leave the dialog without
        // an icon.
        if (image > 0) builder.setIcon(image);
        builder.show();
    }

    /** Change app: the picked app takes that life-at-a-glance tile. */
    public void changeAppPopup(View view, final String name, String pkg, String infoName, boolean isAd, int image) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenu().add("Change app");
        popup.setOnMenuItemClickListener(item -> {
            final List<freeapps_AppDetail> apps = installedApps();
            // A Picasso instance with a request handler built over this app list loads each icon
            // from a URI made of label plus package.
            final Picasso picasso = new Picasso.Builder(this)
                    .addRequestHandler(new Freeapps_ChangeAppIconRequestHandler(this, apps)).build();
            ListView list = new ListView(this);
            list.setAdapter(new ArrayAdapter<freeapps_AppDetail>(this, 0, apps) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null)
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.freeapps_apps_list_item_entry, parent, false);
                    ((TextView) convertView.findViewById(R.id.tv_app_name)).setText(apps.get(position).label);
                    ((TextView) convertView.findViewById(R.id.tv_app_name)).setTextColor(Color.BLACK);
                    picasso.load(Freeapps_ChangeAppIconRequestHandler.getUri(apps.get(position).label + apps.get(position).pkg))
                            .into((ImageView) convertView.findViewById(R.id.iv_icon));
                    return convertView;
                }
            });
            final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Change app").setView(list).show();
            list.setOnItemClickListener((parent, v, position, id) -> {
                freeapps_AppDetail chosen = apps.get(position);
                List<Freeapps_StartMenuAppPackageTable> tiles = startMenuAppDAO.getAll();
                // Every stored tile whose name matches the long-pressed tile takes the chosen
                // app's values.
                for (Freeapps_StartMenuAppPackageTable tile : tiles) {
                    if (tile.name.equals(name)) tile.setStartMenuAppPackageTable(chosen.label, chosen.pkg, chosen.info.name);
                }
                // The table is then rewritten whole in one transaction, and the tiles are rebuilt
                // after the dialog closes.
                inTransaction(() -> {
                    startMenuAppDAO.deleteAll();
                    startMenuAppDAO.bulkInsert(tiles);
                });
                dialog.dismiss();
                loadTiles();
            });
            return true;
        });
        popup.show();
    }

    /** Unpin from the Apps or the Play and explore tiles. */
    public void appsAndPlaySectionPopup(View view, final Freeapps_StartMenuApp app, int position, final String section) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenu().add("Unpin from Start");
        popup.setOnMenuItemClickListener(item -> {
            // The section is told apart by its display string, and the row is deleted by activity
            // name.
            if (section.equals(getString(R.string.apps))) appsSectionDAO.deleteItem(app.infoName);
            else playSectionDAO.deleteItem(app.infoName);
            loadTiles();
            return true;
        });
        popup.show();
    }

    // ---------------------------------------------------------------- weather and photos

    /** Fetches the weather at the last known location; the tiles show it once it is saved. */
    private void fetchWeather() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // Keeps the newest last-known fix across all enabled providers; without location
            // permission, or with no fix, this round is skipped and the next repost tries again.
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) location = last;
            }
        } catch (SecurityException e) {
            return;
        }
        if (location == null) return;
        // The latitude is appended right after the base string, which the weather_api preference
        // can replace, and one key is drawn at random from the constants.
        final String url = sharedPreferences.getString("weather_api", Freeapps_Constants.WEATHER_API)
                + location.getLatitude() + "&lon=" + location.getLongitude() + "&appid="
                + Freeapps_Constants.WEATHER_API_KEY[new Random().nextInt(Freeapps_Constants.WEATHER_API_KEY.length)];
        // The request runs on its own thread; only the redraw goes back to the UI thread, and a
        // failure is printed and dropped until the next round.
        new Thread(() -> {
            try {
                Freeapps_Util.fetchAndKeepResponse(url, Freeapps_Util.WEATHER_RESPONSE);
                runOnUiThread(() -> rvTiles.getAdapter().notifyDataSetChanged());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void loadCameraImages() {
        // Scans DCIM/Camera only, without subfolders.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
        ArrayList<String> images = Freeapps_SharedData.getInstance().getCameraImagesList();
        // The shared list is cleared in place before the null check, so a missing folder leaves it
        // empty, and every holder of the same list sees the change.
        images.clear();
        if (files == null) return;
        for (File file : files) {
            if (Freeapps_Util.isPicture(file)) images.add(file.getAbsolutePath());
        }
    }

    // ---------------------------------------------------------------- widgets

    private void addWidgetView(final int appWidgetId) {
        AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);
        // A null provider info, as for a widget whose provider is gone, skips the view and keeps
        // the stored id.
        if (info == null) return;
        final AppWidgetHostView hostView = appWidgetHost.createView(getApplicationContext(), appWidgetId, info);
        hostView.setAppWidget(appWidgetId, info);
        // A long press removes the view, frees the id with the host and deletes its stored row.
        hostView.setOnLongClickListener(v -> {
            llWidgets.removeView(hostView);
            appWidgetHost.deleteAppWidgetId(appWidgetId);
            widgetIdsDAO.deleteItem(appWidgetId);
            return true;
        });
        llWidgets.addView(hostView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 when the result carries no data or no widget id.
        int appWidgetId = data == null ? -1 : data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        if (requestCode == Freeapps_Constants.LAUNCHER_SETTINGS_ACTIVITY) {
            // The settings screen's result is applied whatever its result code.
            applySettings();
        } else if (resultCode != RESULT_OK) {
            // A cancelled pick or configuration frees the allocated id unless none came back.
            if (appWidgetId != -1) appWidgetHost.deleteAppWidgetId(appWidgetId);
        } else if (requestCode == Freeapps_Constants.SELECT_APPWIDGET
                && appWidgetManager.getAppWidgetInfo(appWidgetId).configure != null) {
            Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            configure.setComponent(appWidgetManager.getAppWidgetInfo(appWidgetId).configure);
            configure.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            startActivityForResult(configure, Freeapps_Constants.REQUEST_CREATE_APPWIDGET);
        } else if (requestCode == Freeapps_Constants.SELECT_APPWIDGET
                || requestCode == Freeapps_Constants.REQUEST_CREATE_APPWIDGET) {
            widgetIdsDAO.save(appWidgetId);
            addWidgetView(appWidgetId);
        }
    }

    // ---------------------------------------------------------------- icon theme

    /** After Freeapps_ThemeBroadCast: reads the theme package's icon list and redraws. */
    private void applyNewIconTheme(Intent intent) {
        // Both onCreate and onNewIntent call this; the flag is cleared before any work, so one set
        // flag leads to one import.
        if (!sharedPreferences.getBoolean("isNewIntentCall", false)) return;
        editor.putBoolean("isNewIntentCall", false).apply();
        String themePkg = intent.getStringExtra("pkgeName");
        if (themePkg == null) return;
        try {
            Resources resources = getPackageManager().getResourcesForApplication(themePkg);
            List<Freeapps_XMLParserObj> icons = new ArrayList<>();
            String background = null;
            // getIdentifier returns 0 when the theme has no theme_icons raw resource, and
            // openRawResource then throws, which the outer catch turns into the toast.
            try (InputStream in = resources.openRawResource(resources.getIdentifier(THEME_ICONS, "raw", themePkg))) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                // Only start tags matter: theme gives the background name, and each icon tag gives
                // a package and drawable pair.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) continue;
                    if (parser.getName().equals("theme")) background = parser.getAttributeValue(null, "background");
                    if (parser.getName().equals("icon"))
                        icons.add(new Freeapps_XMLParserObj(parser.getAttributeValue(null, "package"), parser.getAttributeValue(null, "drawable")));
                }
            }
            // The background name becomes a drawable id in the theme package, or 0 when no theme
            // tag named one.
            int backgroundId = background == null ? 0 : resources.getIdentifier(background, "drawable", themePkg);
            List<Freeapps_ThemeInfoTable> themeInfo = new ArrayList<>();
            for (Freeapps_XMLParserObj icon : icons) {
                Freeapps_ThemeInfoTable row = new Freeapps_ThemeInfoTable();
                // An icon whose drawable name the theme package lacks is stored with id 0.
                row.setThemeInfo(resources.getIdentifier(icon.iconName, "drawable", themePkg), icon.pkgName, backgroundId, icon.iconName);
                themeInfo.add(row);
            }
            // The old theme rows are replaced whole, in one transaction.
            inTransaction(() -> {
                themeInfoDAO.deleteAll();
                themeInfoDAO.bulkInsert(themeInfo);
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "This theme could not be applied", Toast.LENGTH_SHORT).show();
        }
        // Runs after a failed import too, redrawing with whatever rows are stored; the early
        // returns above skip it.
        loadDesktop();
    }
}
