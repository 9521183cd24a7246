/*
 * Shows one of two lists in a RecyclerView: themes when the intent's activity_name equals
 * THEME_ACTIVITY, or launcher apps otherwise. Each list has its own response name and URL.
 * onCreate shows the copy kept in Freeapps_ResponsesDAO at once. A background thread then fetches
 * the URL, replaces the kept copy, and has the UI thread show it again. showKeptResponse rebuilds
 * the shared items list in place, so the adapter, which was given that same list, picks up the
 * change once notified.
 */
package com.evdelor.computerlauncher.freeapps_activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.activeandroid.ActiveAndroid;
import com.evdelor.computerlauncher.R;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_ResponsesDAO;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_ResponsesTable;
import com.evdelor.computerlauncher.freeapps_adapters.Freeapps_RecyclerViewAdapter;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_AppThemeObj;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_AppThemeOrLockScreen;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_ComputerLauncherAppsObj;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_Constants;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_Util;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The theme list (a "Default" row, then the themes) or the launcher-apps list, named by the
 * intent's activity_name; read from the catalogue response kept in Freeapps_ResponsesDAO, which a
 * fetch from the catalogue URL renews.
 */
public class Freeapps_ThemeOrLockScreenActivity extends Activity {
    private final ArrayList<Freeapps_AppThemeOrLockScreen> items = new ArrayList<>();
    private final Freeapps_ResponsesDAO responsesDAO = new Freeapps_ResponsesDAO();
    private Freeapps_RecyclerViewAdapter adapter;
    private String activityName, responseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActiveAndroid is initialised before showKeptResponse reads through responsesDAO below.
        ActiveAndroid.initialize(this);
        setContentView(R.layout.freeapps_theme_activity);
        activityName = getIntent().getStringExtra("activity_name");
        // Any other value, including a missing extra (null), selects the launcher-apps response
        // name and URL.
        boolean isTheme = Freeapps_Constants.THEME_ACTIVITY.equals(activityName);
        responseName = isTheme ? Freeapps_Constants.APP_THEMES : Freeapps_Constants.APP_CS_APPS;
        final String url = isTheme ? Freeapps_Constants.APPS_THEME_URL : Freeapps_Constants.COMPUTER_LAUNCHER_APPS_URL;

        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same items instance that showKeptResponse clears and refills, so
        // items must never be replaced by a new list.
        adapter = new Freeapps_RecyclerViewAdapter(this, items, activityName);
        rvList.setAdapter(adapter);
        // The kept copy is shown before any network fetch, so a cached list appears even when the
        // catalogue can't be reached.
        showKeptResponse();
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        // Network I/O runs off the main thread, and only the reload is posted back, because items
        // and the adapter are touched on the UI thread.
        new Thread(() -> {
            try {
                // The old response under responseName is deleted and the new one saved before the
                // reload reads it back.
                Freeapps_Util.fetchAndKeepResponse(url, responseName);
                runOnUiThread(this::showKeptResponse);
            } catch (IOException | RuntimeException e) {
                // no catalogue reached: the kept copy stays on screen
            }
        }).start();
    }

    private void showKeptResponse() {
        // Clearing first stops the second call, after the fetch, from appending duplicate rows.
        items.clear();
        // The theme list always starts with a "Default" row, even when nothing is kept or parsing
        // fails.
        if (Freeapps_Constants.THEME_ACTIVITY.equals(activityName))
            items.add(new Freeapps_AppThemeOrLockScreen("Default"));
        Freeapps_ResponsesTable kept = responsesDAO.getItem(responseName);
        if (kept != null) {
            try {
                // Each list has its own JSON wrapper. A missing array gives a null list, which the
                // check below skips, and a null result from fromJson ends in the caught
                // NullPointerException.
                List<Freeapps_AppThemeOrLockScreen> listed = Freeapps_Constants.THEME_ACTIVITY.equals(activityName)
                        ? new Gson().fromJson(kept.response, Freeapps_AppThemeObj.class).appThems
                        : new Gson().fromJson(kept.response, Freeapps_ComputerLauncherAppsObj.class).AppsCSApps;
                if (listed != null) items.addAll(listed);
            } catch (JsonParseException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        // The adapter is notified even after a parse failure, so it shows whatever rows remain, at
        // least "Default" for themes.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default back transition with the left-slide animations, called after
        // super.onBackPressed() has finished the activity.
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }
}
