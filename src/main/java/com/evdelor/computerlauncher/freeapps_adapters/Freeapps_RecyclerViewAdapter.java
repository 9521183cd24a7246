/*
 * Shows themes, lock screens or apps in a RecyclerView, choosing the row layout and the image
 * source by the screen name passed in. onCreateViewHolder inflates the theme layout only for
 * "freeapps_theme_activity" and the lock-screen layout for every other name. onBindViewHolder
 * loads the image with Picasso, sets the name and attaches a click handler. A click either resets
 * the launcher's look to the default theme, which is stored in the default shared preferences, and
 * closes the activity with RESULT_OK, or opens the entry's app and falls back to its store page.
 */
package com.evdelor.computerlauncher.freeapps_adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelor.computerlauncher.R;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_AppThemeOrLockScreen;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Freeapps_RecyclerViewAdapter extends RecyclerView.Adapter<Freeapps_RecyclerViewAdapter.ViewHolder> {

    private ArrayList<Freeapps_AppThemeOrLockScreen> appThems;
    private String activity_name;
    private Activity context;

    public Freeapps_RecyclerViewAdapter(Activity context, ArrayList<Freeapps_AppThemeOrLockScreen> appThems, String activity_name) {
        this.context = context;
        this.appThems= appThems;
        this.activity_name = activity_name;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = context.getLayoutInflater();

        // Any name other than the theme screen, including the apps screen, gets the lock-screen
        // row layout.
        View itemView = activity_name.equals("freeapps_theme_activity") ?
                layoutInflater.inflate(R.layout.freeapps_recycler_view_list_items, viewGroup, false) :
                layoutInflater.inflate(R.layout.freeapps_recycler_view_lock_screen_list_items,viewGroup,false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();


        // Position 0 on the theme screen is the default-theme tile; loading a null path makes
        // Picasso show only the placeholder.
        if(activity_name.equals("freeapps_theme_activity") && position == 0) {

            Picasso.with(context).load((String) null)
                    .placeholder(R.drawable.place_holder).into(viewHolder.image);

        }else if(activity_name.equals("freeapps_theme_activity")){

            Picasso.with(context).load(appThems.get(position).image)
                    .placeholder(R.drawable.place_holder).into(viewHolder.image);
        }else if(activity_name.equals("lock_screen_activity")){

            Picasso.with(context).load(" ".replace("append_image_name_here", appThems.get(position).image)).into(viewHolder.image);
        }else if(activity_name.equals("computer.launcher_apps_activity")){

            Picasso.with(context).load(appThems.get(position).image).into(viewHolder.image);
        }

        viewHolder.name.setText(appThems.get(position).name);

        viewHolder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset runs only when isApplyDefaultTheme is not yet true; a later tap on the
                // default tile falls through to the else branch.
                if (activity_name.equals("freeapps_theme_activity") && position == 0  && !sharedPreferences.getBoolean("isApplyDefaultTheme", false)) {
                    editor.putBoolean("isApplyDefaultTheme", true);
                    // Putting a null string removes that key, so the saved taskbar color, start
                    // menu color and taskbar height are cleared.
                    editor.putString("taskbar_color", null);
                    editor.putString("startmenu_color", null);
                    editor.putInt("color_pos", -1);
                    editor.putString("taskbar_height", null);
                    editor.apply();
                    Toast.makeText(context, "Default theme applied", Toast.LENGTH_SHORT).show();
                    // The caller receives RESULT_OK when this activity finishes.
                    context.setResult(Activity.RESULT_OK);
                    context.finish();
                } else {
                    // If building or starting the launch intent throws, as when the package has no
                    // launch intent, the catch opens the package's Play Store page instead.
                    try {
                        // A null pkg launches nothing, but the default-theme flag below is still
                        // cleared.
                        if (appThems.get(position).pkg != null) {
                            context.startActivity(new Intent(context.getPackageManager().getLaunchIntentForPackage(appThems.get(position).pkg)));
                        }
                    } catch (Exception e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appThems.get(position).pkg)));
                    }
                    // Any tap other than a first default-theme tap clears the flag, so the next
                    // tap on the default tile applies the default theme again.
                    editor.putBoolean("isApplyDefaultTheme", false);
                    editor.apply();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return appThems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private RelativeLayout rl_main;
        private ImageView image;

        ViewHolder(View view) {
            super(view);

            rl_main = view.findViewById(R.id.rl_main);
            name = view.findViewById(R.id.launcher_name);
            image = view.findViewById(R.id.launcher_icon);

        }
    }

}
