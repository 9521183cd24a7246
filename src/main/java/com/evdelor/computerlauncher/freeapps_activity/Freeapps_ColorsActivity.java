/*
 * Shows the colors2 palette in a grid through Freeapps_CustomColorAdapter, which gets this
 * activity and the colour strings. The back arrow and the system back key both leave through
 * onBackPressed, with a slide-left animation.
 */
package com.evdelor.computerlauncher.freeapps_activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.evdelor.computerlauncher.R;
import com.evdelor.computerlauncher.freeapps_adapters.Freeapps_CustomColorAdapter;

/**
 * The taskbar and start menu colour picker; the adapter saves the pick and closes this screen.
 */
public class Freeapps_ColorsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeapps_colors_activity);
        GridView gvColors = (GridView) findViewById(R.id.gv_colors);
        gvColors.setAdapter(new Freeapps_CustomColorAdapter(this, getResources().getStringArray(R.array.colors2)));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed, so the finishing screen leaves with the left-in and
        // left-out animations instead of the default ones.
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }
}
