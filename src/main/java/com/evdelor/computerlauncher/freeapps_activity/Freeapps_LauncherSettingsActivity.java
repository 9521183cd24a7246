/*
 * Settings screen of the launcher. Each toggle mirrors a boolean in the default SharedPreferences:
 * onCreate reads it once to set the toggle, and a single shared Editor writes it back when the
 * toggle flips. The hidden-apps toggle and the pin button work with Freeapps_HideAppSetPin through
 * the "hideAppPin" string: with no PIN stored, turning hidden apps on opens the pin screen, and
 * with one stored it asks for the PIN in a dialog. Other buttons open theme, color,
 * default-launcher and store screens. onActivityResult closes this screen after a successful theme
 * or color pick and relabels the pin button once a PIN exists. A banner and an interstitial ad
 * load in onCreate, and the interstitial is shown on several navigations and reloaded after each
 * dismissal.
 */
package com.evdelor.computerlauncher.freeapps_activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.evdelor.computerlauncher.R;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_Constants;

public class Freeapps_LauncherSettingsActivity extends Activity implements View.OnClickListener {

    private com.facebook.ads.AdView adView;
    private Button btn_pin_hide_app;
    private ToggleButton cb_hide_apps;
    /**
     * Created once in initFBInterstitial and reloaded after each dismissal, so a later
     * showFBInterstitial can find a loaded ad.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    SharedPreferences sharedPreferences;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeapps_launcher_settings_layout);

        // FaceBook ads
        adView = new com.facebook.ads.AdView(this, getResources().getString(
                R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        Log.e("tm", "====adview--" + adView);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        initFBInterstitial(this);
        loadFBInterstitial();

        btn_pin_hide_app = (Button) findViewById(R.id.btn_pin_hide_app);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // One Editor serves every listener below, and each change is committed with apply() as
        // soon as it is made.
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // Show or Hide widgets from home screen:
        ToggleButton cbWidgets = (ToggleButton) findViewById(R.id.cb_widgets);

        // Once a pin exists, the pin button changes it instead of setting it
        if (!sharedPreferences.getString("hideAppPin", "").equals(""))
            btn_pin_hide_app.setText("Change Pin");

        // Each toggle is given its stored state before its listener is attached, so this startup
        // setChecked writes nothing and, for hidden apps, prompts for no PIN.
        if (sharedPreferences.getBoolean("isShowWidgets", false))
            cbWidgets.setChecked(true);
        boolean isHiddenAppShown = sharedPreferences. getBoolean("isShowHiddenApp", false);

        cbWidgets.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("isShowWidgets", true);
                    editor.apply();
                } else {
                    editor.putBoolean("isShowWidgets", false);
                    editor.apply();
                }
            }
        });

        // Show or Hide Recent Apps Box:
        ToggleButton cbRecentApps = (ToggleButton) findViewById(R.id.cb_recent_apps);
        // Recent apps defaults to true, so a fresh install shows the toggle checked, while the
        // other toggles default to unchecked.
        if (sharedPreferences.getBoolean("isRecentAppsEnabled", true))
            cbRecentApps.setChecked(true);

        cbRecentApps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("isRecentAppsEnabled", true);
                    editor.apply();
                } else {
                    editor.putBoolean("isRecentAppsEnabled", false);
                    editor.apply();
                }
            }
        });

        // Transparent or Color taskbar:
        ToggleButton cbTransparentTaskbar = (ToggleButton) findViewById(R.id.cb_transparent_taskbar);
        if (sharedPreferences.getBoolean("isTransparentTaskBar", false))
            cbTransparentTaskbar.setChecked(true);

        cbTransparentTaskbar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("isTransparentTaskBar", true);
                    editor.apply();
                } else {
                    editor.putBoolean("isTransparentTaskBar", false);
                    editor.apply();
                }
            }
        });

        // Temperature Unit (unchecked = Celsius, checked = Fahrenheit):
        ToggleButton cb_temp_unit = (ToggleButton) findViewById(R.id.cb_temp_unit);
        if (sharedPreferences.getBoolean("isFahrenheitUnit", false))
            cb_temp_unit.setChecked(true);
        cb_temp_unit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("isFahrenheitUnit", true);
                    editor.apply();
                } else {
                    editor.putBoolean("isFahrenheitUnit", false);
                    editor.apply();
                }
            }
        });

        // Show OR Hide Taskbar Icons:
        ToggleButton cbHideTaskbarIcons = (ToggleButton) findViewById(R.id.
                cb_hide_taskbar_icons);
        if (sharedPreferences.getBoolean("isTaskbarIconsHidden", false))
            cbHideTaskbarIcons.setChecked(true);

        cbHideTaskbarIcons.setOnCheckedChangeListener(new CompoundButton.
                OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("isTaskbarIconsHidden", true);
                    editor.apply();

                } else {
                    editor.putBoolean("isTaskbarIconsHidden", false);
                    editor.apply();
                }
            }
        });

        // Show Or Hide Hidden Apps, default is false
        cb_hide_apps = (ToggleButton) findViewById(R.id.cb_hide_apps);
        cb_hide_apps.setChecked(isHiddenAppShown);

        cb_hide_apps.setOnCheckedChangeListener(new CompoundButton.
                OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Three cases: checked with a PIN stored asks for it, checked with no PIN sends
                // the user to set one, and unchecked turns hidden apps off.
                if (isChecked && !sharedPreferences.getString("hideAppPin",
                        "").equals("")) {
                    takePinToShowHiddenApps(editor);
                } else if (isChecked && sharedPreferences.getString("hideAppPin",
                        "").equals("")){
                    // Unchecking here fires this listener again with isChecked false, which runs
                    // the last branch and stores isShowHiddenApp false. The toggle stays off until
                    // a PIN exists and is entered.
                    cb_hide_apps.setChecked(false);
                    startActivityForResult(new Intent(Freeapps_LauncherSettingsActivity.this,
                            Freeapps_HideAppSetPin.class).putExtra("isSetPin",true),Freeapps_Constants.HIDE_APP_PIN_ACTIVITY);
                    overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                    showFBInterstitial();
                } else  {
                    editor.putBoolean("isShowHiddenApp", false);
                    editor.apply();
                }
            }
        });

        // buttons
        findViewById(R.id.btn_lock_screen).setOnClickListener(this);
        findViewById(R.id.btn_computer_launcher_apps).setOnClickListener(this);
        findViewById(R.id.btn_select_theme).setOnClickListener(this);
        findViewById(R.id.btn_select_color).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_rate_us).setOnClickListener(this);
        findViewById(R.id.btn_default_launcher_settings).setOnClickListener(this);
        // On API 19 (KitKat) and above the notification-settings row is hidden; only older
        // versions show it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            findViewById(R.id.ll_notification_settings).setVisibility(View.GONE);

        // set listeners
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener());
        btn_pin_hide_app.setOnClickListener(new PinHideAppClickListener());
        findViewById(R.id.btn_notification_settings).setOnClickListener(new NotificationSettingsClickListener());
        findViewById(R.id.btn_system_settings).setOnClickListener(new View.
                OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                } catch (ActivityNotFoundException e){
                    e.printStackTrace();
                    Toast.makeText(Freeapps_LauncherSettingsActivity.this,"Settings not found",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    class PinHideAppClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The branch follows the button's label, which onCreate and onActivityResult switch to
            // "Change Pin" once a PIN is stored. Set mode passes isSetPin true, and change mode
            // passes false, so the pin screen also asks for the old PIN. A label matching neither
            // starts nothing.
            if (btn_pin_hide_app.getText().toString().equals("Set Pin")) {
                startActivityForResult(new Intent(Freeapps_LauncherSettingsActivity.this,
                        Freeapps_HideAppSetPin.class).putExtra("isSetPin",true),Freeapps_Constants.HIDE_APP_PIN_ACTIVITY);
                showFBInterstitial();
            }
            else if (btn_pin_hide_app.getText().toString().equals("Change Pin")) {
                startActivityForResult(new Intent(Freeapps_LauncherSettingsActivity.this,
                Freeapps_HideAppSetPin.class).putExtra("isSetPin",false), Freeapps_Constants.HIDE_APP_PIN_ACTIVITY);
            }
            // Runs whichever branch was taken, including when neither matched.
            overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
        }
    }

    class NotificationSettingsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        }
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_computer_launcher_apps:
                startActivity(new Intent(Freeapps_LauncherSettingsActivity.this,
                        Freeapps_ThemeOrLockScreenActivity.class).putExtra(
                        "activity_name", "computer.launcher_apps_activity"));
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.btn_lock_screen:
                try {
                    // The market: scheme opens the Play Store app. When no activity handles it,
                    // the catch falls back to the web URL for the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.computerlauncher.lock.screen")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.computerlauncher.lock.screen")));
                }
                break;
            case R.id.btn_select_theme:
                Intent themeIntent = new Intent(Freeapps_LauncherSettingsActivity.this,
                        Freeapps_ThemeOrLockScreenActivity.class).putExtra(
                        "activity_name", "freeapps_theme_activity");
                // onActivityResult tells the three screens apart by their request codes.
                startActivityForResult(themeIntent, Freeapps_Constants.THEME_ACTIVITY_CODE);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                showFBInterstitial();
                break;
            case R.id.iv_share:
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                // Shares a store link built from this app's own package name as plain text.
                share.putExtra(android.content.Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" +
                                getApplicationInfo().packageName);
                startActivity(share);
                break;
            case R.id.iv_rate_us:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" +
                                    getApplication().getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" +
                                    getApplication().getPackageName())));
                }
                break;
            case R.id.btn_select_color:
                Intent colorIntent = new Intent(Freeapps_LauncherSettingsActivity.this,
                        Freeapps_ColorsActivity.class);
                startActivityForResult(colorIntent, Freeapps_Constants.COLORS_ACTIVITY);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                showFBInterstitial();
                break;
            case R.id.btn_default_launcher_settings:
                // Showing the dialog is left to Freeapps_SetDefaultLauncher, and the interstitial
                // is attempted right after.
                Freeapps_SetDefaultLauncher setDefaultLauncher = new Freeapps_SetDefaultLauncher(this);
                setDefaultLauncher.launchHomeOrClearDefaultsDialog();
                showFBInterstitial();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A RESULT_OK from the colors or theme screen closes settings as well, returning
            // straight to whatever is beneath it.
            case Freeapps_Constants.COLORS_ACTIVITY:
                // result from colors activity:
                if (resultCode == RESULT_OK)
                    finish();
                break;
            case Freeapps_Constants.THEME_ACTIVITY_CODE:
                // result from theme activity:
                if (resultCode == RESULT_OK)
                    finish();
                break;
            case Freeapps_Constants.HIDE_APP_PIN_ACTIVITY:
                // The pin screen sets no result, so success is judged by whether a PIN is now
                // stored rather than by resultCode. The return and the break have the same effect
                // here.
                if (sharedPreferences.getString("hideAppPin", "").equals(""))
                    return;
                else btn_pin_hide_app.setText("Change Pin");
                break;
        }
    }

    /**
     * Asks for the stored PIN before hidden apps are shown. A correct PIN stores isShowHiddenApp
     * true; a wrong PIN or Cancel unchecks the toggle, whose listener then stores false.
     */
    private void takePinToShowHiddenApps(final SharedPreferences.Editor editor) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        builder.setTitle("Enter Pin");
        builder.setMessage("Please enter your pin to show the hidden apps.");
        builder.setIcon(R.drawable.privacy);

        final EditText input = new EditText(this);
        // Numeric password input limited to 4 characters. The entry is compared by exact string
        // equality with the stored PIN.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.
                TYPE_NUMBER_VARIATION_PASSWORD);
        input.setMaxLines(1);
        input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});
        builder.setView(input);
        // Not cancelable, so back or an outside tap cannot close the dialog while the toggle is
        // left checked without a decision.
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (sharedPreferences.getString("hideAppPin",
                                "").equals(input.getText().toString())) {
                            editor.putBoolean("isShowHiddenApp", true);
                            editor.apply();
                            dialog.cancel();
                        } else {
                            Toast.makeText(Freeapps_LauncherSettingsActivity.this,
                                    "Pin is incorrect", Toast.LENGTH_SHORT).show();
                            cb_hide_apps.setChecked(false);
                        }
                    }
                });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        cb_hide_apps.setChecked(false);
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /* Facebook Ads interstitial */
    private void initFBInterstitial(Context context) {
        interstitialAd = new com.facebook.ads.InterstitialAd(this,
                context.getResources().getString(R.string.fb_intlaunchersettingactivity));

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError
                    adError) {
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Loading a fresh ad after each dismissal is what lets later navigations show
                // another one.
                loadFBInterstitial();
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });

    }

    private void loadFBInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    /**
     * Does nothing if no ad has finished loading yet, so callers can invoke it on every navigation
     * without checking.
     */
    public void showFBInterstitial() {
        // Show the ad
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
