/*
 * Drives the launcher's settings screens under Robolectric, which records started activities
 * instead of running them. Each test therefore takes the intent that one screen started, builds
 * the next screen from it, and hands results back with receiveResult. Outcomes are checked in
 * three places: the default shared preferences by key, the widgets of the reopened screens, and
 * the launcher's own views once it has "come back" from settings.
 */
package com.evdelor.computerlauncher;

import static com.evdelor.computerlauncher.LauncherHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.activeandroid.ActiveAndroid;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_ResponsesDAO;
import com.evdelor.computerlauncher.freeapps_activity.Freeapps_ColorsActivity;
import com.evdelor.computerlauncher.freeapps_activity.Freeapps_HideAppSetPin;
import com.evdelor.computerlauncher.freeapps_activity.Freeapps_LauncherSettingsActivity;
import com.evdelor.computerlauncher.freeapps_activity.Freeapps_MainActivity;
import com.evdelor.computerlauncher.freeapps_activity.Freeapps_ThemeOrLockScreenActivity;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The application's default preferences, read directly to check keys such as "isShowWidgets",
     * "hideAppPin" and "color_pos" that the screens write.
     */
    private SharedPreferences preferences;
    private Freeapps_MainActivity launcher;

    @Before
    public void startLauncherAndSettings() {
        // Robolectric gives each test a fresh application, so these preferences start empty unless
        // a test seeds them before opening a screen.
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        launcher = startLauncher().get();
    }

    /**
     * Builds a new instance of the screen from the given intent and runs it to resumed before
     * calling idle(). Opening the same intent twice gives two separate activities, which is how a
     * reopened screen is checked.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Clicks the launcher's settings entry and returns the intent that click started.
     * getNextStartedActivity also removes that intent from Robolectric's queue, so a later call
     * returns the next started activity, or null.
     */
    private Intent settingsIntent() {
        launcher.findViewById(R.id.tv_settings).performClick();
        return shadowOf(launcher).getNextStartedActivity();
    }

    private void comeBackFromSettings(Intent settings) {
        // Delivers RESULT_CANCELED with no data for the settings intent, so the launcher's result
        // handling runs as it would after the user presses back.
        shadowOf(launcher).receiveResult(settings, Activity.RESULT_CANCELED, null);
    }

    /**
     * Pressing the widgets toggle saves true at once. A second settings instance opened from the
     * same intent shows it checked, and after the result reaches the launcher the widgets area is
     * shown.
     */
    @Test
    public void toggleIsSavedShownOnReopeningAndApplied() {
        Intent intent = settingsIntent();
        Freeapps_LauncherSettingsActivity settings = open(Freeapps_LauncherSettingsActivity.class, intent);
        settings.findViewById(R.id.cb_widgets).performClick();
        assertTrue(preferences.getBoolean("isShowWidgets", false));
        settings = open(Freeapps_LauncherSettingsActivity.class, intent);
        assertTrue(((ToggleButton) settings.findViewById(R.id.cb_widgets)).isChecked());
        comeBackFromSettings(intent);
        assertTrue(launcher.findViewById(R.id.ll_widgets).isShown());
    }

    /**
     * Kept by pinScreen so a test can deliver the pin screen's result back to the settings screen
     * that started it.
     */
    private Intent pinIntent;

    private Freeapps_HideAppSetPin pinScreen(Freeapps_LauncherSettingsActivity settings) {
        settings.findViewById(R.id.btn_pin_hide_app).performClick();
        pinIntent = shadowOf(settings).getNextStartedActivity();
        return open(Freeapps_HideAppSetPin.class, pinIntent);
    }

    /**
     * All three fields are filled before "done" is pressed; an empty old pin stands for "no pin
     * set yet".
     */
    private void enterPins(Freeapps_HideAppSetPin screen, String oldPin, String pin, String confirm) {
        ((EditText) screen.findViewById(R.id.et_enter_old_pin)).setText(oldPin);
        ((EditText) screen.findViewById(R.id.et_enter_pin)).setText(pin);
        ((EditText) screen.findViewById(R.id.et_confirm_pin)).setText(confirm);
        screen.findViewById(R.id.tv_done).performClick();
    }

    /**
     * The same pin screen instance is reused after the wrong attempt. The toast "Incorrect old
     * Pin" must leave the stored pin at "1234", and only the correct old pin "1234" replaces it
     * with "5678".
     */
    @Test
    public void pinSetThenWrongOldPinRefusedAndRightOneChangesIt() {
        Intent intent = settingsIntent();
        Freeapps_LauncherSettingsActivity settings = open(Freeapps_LauncherSettingsActivity.class, intent);
        Freeapps_HideAppSetPin setPin = pinScreen(settings);
        enterPins(setPin, "", "", "");
        assertEquals("Empty", ((EditText) setPin.findViewById(R.id.et_enter_pin)).getError());
        enterPins(setPin, "", "1234", "1234");
        assertTrue(setPin.isFinishing());
        // The settings screen relabels its button to "Change Pin" only once this result reaches
        // it.
        shadowOf(settings).receiveResult(pinIntent, Activity.RESULT_CANCELED, null);
        assertEquals("Change Pin", ((Button) settings.findViewById(R.id.btn_pin_hide_app)).getText().toString());

        Freeapps_HideAppSetPin changePin = pinScreen(settings);
        enterPins(changePin, "9999", "5678", "5678");
        assertEquals("Incorrect old Pin", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", preferences.getString("hideAppPin", ""));
        enterPins(changePin, "1234", "5678", "5678");
        assertEquals("5678", preferences.getString("hideAppPin", ""));
    }

    private void askToShowHiddenApps(Freeapps_LauncherSettingsActivity settings, String pin) {
        settings.findViewById(R.id.cb_hide_apps).performClick();
        // The dialog's custom view is expected to be the EditText itself, which is why the cast is
        // made on the view Robolectric reports.
        AlertDialog dialog = latestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(pin);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The pin is seeded as "1234". Entering "0000" must leave both the toggle and
     * "isShowHiddenApp" false, and "1234" must then turn the preference true.
     */
    @Test
    public void hiddenAppsShownOnlyAfterTheRightPin() {
        // apply() updates the in-memory preferences immediately, so the settings screen built next
        // already reads the pin.
        preferences.edit().putString("hideAppPin", "1234").apply();
        Freeapps_LauncherSettingsActivity settings = open(Freeapps_LauncherSettingsActivity.class, settingsIntent());
        askToShowHiddenApps(settings, "0000");
        assertFalse(((ToggleButton) settings.findViewById(R.id.cb_hide_apps)).isChecked());
        assertFalse(preferences.getBoolean("isShowHiddenApp", false));
        askToShowHiddenApps(settings, "1234");
        assertTrue(preferences.getBoolean("isShowHiddenApp", false));
    }

    /**
     * Choosing the third colour makes the colours screen set RESULT_OK and finish. The settings
     * screen then finishes on that OK result, and the launcher's taskbar takes the colour at index
     * 2 of R.array.colors2.
     */
    @Test
    public void colourPickedAndApplied() {
        Intent intent = settingsIntent();
        Freeapps_LauncherSettingsActivity settings = open(Freeapps_LauncherSettingsActivity.class, intent);
        settings.findViewById(R.id.btn_select_color).performClick();
        Intent colorsIntent = shadowOf(settings).getNextStartedActivity();
        Freeapps_ColorsActivity colors = open(Freeapps_ColorsActivity.class, colorsIntent);
        ((GridView) colors.findViewById(R.id.gv_colors)).getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(colors).getResultCode());
        assertTrue(colors.isFinishing());
        shadowOf(settings).receiveResult(colorsIntent, Activity.RESULT_OK, null);
        assertTrue(settings.isFinishing());
        comeBackFromSettings(intent);
        int chosen = Color.parseColor(launcher.getResources().getStringArray(R.array.colors2)[2]);
        // The taskbar background must be a ColorDrawable, or the cast throws ClassCastException.
        assertEquals(chosen, ((ColorDrawable) launcher.findViewById(R.id.ll_taskbar).getBackground()).getColor());
    }

    /**
     * The theme list and the launcher-apps list are both shown by
     * Freeapps_ThemeOrLockScreenActivity; the button clicked on the settings screen decides which
     * list it gets.
     */
    private Freeapps_ThemeOrLockScreenActivity list(int button) {
        Freeapps_LauncherSettingsActivity settings = open(Freeapps_LauncherSettingsActivity.class, settingsIntent());
        settings.findViewById(button).performClick();
        return open(Freeapps_ThemeOrLockScreenActivity.class, shadowOf(settings).getNextStartedActivity());
    }

    private String rowName(Freeapps_ThemeOrLockScreenActivity screen, int position) {
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        // getChildAt counts the attached child views, which match adapter positions here only
        // because the list has not been scrolled.
        return ((TextView) rows.getChildAt(position).findViewById(R.id.launcher_name)).getText().toString();
    }

    @Test
    public void defaultPickedFromTheThemeList() {
        // color_pos is seeded with 3 so the test can see choosing "Default" reset it to -1.
        preferences.edit().putInt("color_pos", 3).apply();
        Freeapps_ThemeOrLockScreenActivity themes = list(R.id.btn_select_theme);
        assertEquals("Default", rowName(themes, 0));
        ((RecyclerView) themes.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        assertTrue(preferences.getBoolean("isApplyDefaultTheme", false));
        assertEquals(-1, preferences.getInt("color_pos", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(themes).getResultCode());
    }

    @Test
    public void themeAndLauncherAppListedFromKeptResponses() {
        // The DAO saves below write to the database that initialize opens, so this call must come
        // first.
        ActiveAndroid.initialize(RuntimeEnvironment.getApplication());
        new Freeapps_ResponsesDAO().save(Freeapps_Constants.APP_THEMES,
                "{\"appThems\":[{\"name\":\"Blue glass\",\"pkg\":\"com.example.blueglass\",\"image\":\"file:///none.png\"}]}");
        new Freeapps_ResponsesDAO().save(Freeapps_Constants.APP_CS_APPS,
                "{\"AppsCSApps\":[{\"name\":\"File manager\",\"pkg\":\"com.example.files\",\"image\":\"file:///none.png\"}]}");
        Freeapps_ThemeOrLockScreenActivity themes = list(R.id.btn_select_theme);
        // Row 0 of the theme list is "Default", so the single saved theme "Blue glass" lands at
        // row 1. The launcher-apps list has no such row, and "File manager" is at row 0.
        assertEquals("Blue glass", rowName(themes, 1));
        ((RecyclerView) themes.findViewById(R.id.rv_list)).getChildAt(1).performClick();
        // Clicking a listed theme opens its package's web store page, built from the "pkg" value
        // in the saved JSON.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.blueglass",
                shadowOf(themes).getNextStartedActivity().getDataString());
        assertEquals("File manager", rowName(list(R.id.btn_computer_launcher_apps), 0));
    }

    @Test
    public void lockScreenWithoutAStoreOpensItsWebPage() {
        // Only the installed browser is given an https VIEW filter, so no other kind of link can
        // resolve.
        ActivityInfo browser = installApp("com.example.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName(browser.packageName, browser.name), web);
        // With activity checking on, Robolectric throws ActivityNotFoundException for a started
        // intent that no activity resolves. The test expects the lock screen's https store page to
        // be the intent that gets through.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Freeapps_LauncherSettingsActivity settings = open(Freeapps_LauncherSettingsActivity.class, settingsIntent());
        settings.findViewById(R.id.btn_lock_screen).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.computerlauncher.lock.screen",
                shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void defaultLauncherButtonOffersToClearTheDefault() {
        Freeapps_LauncherSettingsActivity settings = open(Freeapps_LauncherSettingsActivity.class, settingsIntent());
        settings.findViewById(R.id.btn_default_launcher_settings).performClick();
        // The confirmation dialog must be accepted before anything starts; idle() then runs the
        // posted work.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent details = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The details screen is opened for the launcher's own package, given as a "package:" URI.
        assertEquals("package:com.evdelor.computerlauncher", details.getDataString());
    }
}
