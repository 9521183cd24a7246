/*
 * Lets the user set a PIN for hidden apps, or change an existing one, and stores it as the
 * "hideAppPin" string in the default SharedPreferences. The "isSetPin" extra picks the mode, and
 * change mode also asks for the old PIN, which must match the stored one. Done either saves
 * through setOrUpdatePin, which also shows a toast and finishes, or falls back to
 * checkPinValidation to mark a field and explain the failure. No result is ever set, so the caller
 * has to re-read the preference to learn the outcome.
 */
package com.evdelor.computerlauncher.freeapps_activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelor.computerlauncher.R;

public class Freeapps_HideAppSetPin extends Activity {
    private boolean isSetPin;
    private SharedPreferences sharedPreferences;
    private EditText et_enter_pin, et_confirm_pin, et_enter_old_pin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeapps_hide_app_set_pin_layout);
        // Defaults to true, so a launch without the extra behaves as set mode and never asks for
        // the old PIN.
        isSetPin = getIntent().getBooleanExtra("isSetPin",true);
        et_enter_pin = (EditText) findViewById(R.id.et_enter_pin);
        et_confirm_pin = (EditText) findViewById(R.id.et_confirm_pin);
        et_enter_old_pin = (EditText) findViewById(R.id.et_enter_old_pin);
        TextView tvOldPin = (TextView) findViewById(R.id.tv_old_pin);
        // The old-PIN label and field are made visible only in change mode; set mode leaves them
        // as the layout defines them.
        if (!isSetPin) {
            tvOldPin.setVisibility(View.VISIBLE);
            et_enter_old_pin.setVisibility(View.VISIBLE);
        }

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        findViewById(R.id.tv_done).setOnClickListener(new DoneClickListener());
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener());
    }

    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Example: set mode with new "1234" and confirm "1243" fails the equality test, and
            // checkPinValidation then marks no field (none is empty) and toasts "Pin doesn't
            // match".
            if (isSetPin) {
                if (!et_enter_pin.getText().toString().isEmpty() &&
                        !et_confirm_pin.getText().toString().isEmpty() &&
                        et_enter_pin.getText().toString().equals(et_confirm_pin.getText().toString())) {
                    setOrUpdatePin();
                } else checkPinValidation();
            } else {
                // All three fields must be non-empty and the old entry must equal the stored PIN.
                // With nothing stored, the default "" can never equal a non-empty old entry, so
                // this branch cannot succeed.
                if (!et_enter_old_pin.getText().toString().isEmpty() &&
                        !et_enter_pin.getText().toString().isEmpty() &&
                        !et_confirm_pin.getText().toString().isEmpty() &&
                        et_enter_old_pin.getText().toString().equals(sharedPreferences.getString("hideAppPin", "")) &&
                        et_enter_pin.getText().toString().equals(et_confirm_pin.getText().toString())) {
                    setOrUpdatePin();
                } else checkPinValidation();
            }
        }
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
        }
    }

    private void setOrUpdatePin() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Overwrites any previous PIN. apply() updates the in-memory preferences at once, so the
        // settings screen sees the new value in onActivityResult even before the disk write ends.
        editor.putString("hideAppPin", et_enter_pin.getText().toString());
        editor.apply();
        if (isSetPin)
            Toast.makeText(Freeapps_HideAppSetPin.this,
                    "Hide app pin setup successful", Toast.LENGTH_SHORT).show();
        else  Toast.makeText(Freeapps_HideAppSetPin.this,
                "Hide app pin updated successfully", Toast.LENGTH_SHORT).show();

        finish();
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    /**
     * Only the first empty field, checked in the order old (change mode only, as set mode hides
     * it), new, confirm, gets an error mark. The toast is chosen separately.
     */
    private void checkPinValidation() {
        if (!isSetPin && et_enter_old_pin.getText().toString().isEmpty()) {
            et_enter_old_pin.setError("Empty");
        } else if (et_enter_pin.getText().toString().isEmpty()) {
            et_enter_pin.setError("Empty");

        } else if (et_confirm_pin.getText().toString().isEmpty()) {
            et_confirm_pin.setError("Empty");
        }

        if (isSetPin) {
            Toast.makeText(Freeapps_HideAppSetPin.this,
                    "Pin doesn't match", Toast.LENGTH_SHORT).show();
        } else {
            // In change mode the toast is chosen by the old PIN alone: a correct old PIN blames
            // the new pair, and anything else reports "Incorrect old Pin", including an empty old
            // field.
            if (et_enter_old_pin.getText().toString().equals(
                    sharedPreferences.getString("hideAppPin", "")))
                Toast.makeText(Freeapps_HideAppSetPin.this,
                        "New Pin doesn't match", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(Freeapps_HideAppSetPin.this,
                        "Incorrect old Pin", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() finishes the activity, and the transition set right after gives
        // the same slide-left exit as the back icon and a successful save.
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

}
