/*
 * Renders an alphabetical app list that mixes letter headers and app rows; each item reports
 * through isSection which kind it is. The constructor builds a separate Picasso instance whose
 * request handler receives the same item list, and each app row asks it for an icon by a URI built
 * from the app's label plus package. Taps go back to the hosting activity, which must be a
 * Freeapps_MainActivity because the listeners cast to it. A tap records a recent app when that is
 * enabled, forwards the position and applies the activity's pending preference edits; a long press
 * asks the activity to show a popup.
 */
package com.evdelor.computerlauncher.freeapps_adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdelor.computerlauncher.R;
import com.evdelor.computerlauncher.freeapps_activity.Freeapps_MainActivity;
import com.evdelor.computerlauncher.freeapps_handler.Freeapps_AppIconRequestHandler;
import com.evdelor.computerlauncher.freeapps_interfaces.Freeapps_Item;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_Attributes;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_SectionFreeappsItem;
import com.evdelor.computerlauncher.freeapps_model.freeapps_AppDetail;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Freeapps_SectionedAppListAdapter extends ArrayAdapter<Freeapps_Item> {


    private LayoutInflater inflater = null;
    private ArrayList<Freeapps_Item> allibabaappsItems;
    private Activity context;
    private Picasso mPicasso;


    public Freeapps_SectionedAppListAdapter(Activity context, ArrayList<Freeapps_Item> items) {
        super(context, 0, items);
        this.allibabaappsItems = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Picasso.Builder builder = new Picasso.Builder(context);
        builder.addRequestHandler(new Freeapps_AppIconRequestHandler(context, items));
        mPicasso = builder.build();
    }

    @Override
    @NonNull
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        final Freeapps_Item i = allibabaappsItems.get(position);
        if (i == null)
            return convertView;

        if (i.isSection()) {
            Freeapps_SectionFreeappsItem si = (Freeapps_SectionFreeappsItem) i;
            // Rows are inflated fresh on every call and convertView is ignored, so a header and an
            // app row never share a recycled view of the wrong layout.
            View view = inflater.inflate(R.layout.freeapps_apps_list_header, null);
            // Clearing both listeners and both clickable flags keeps header rows inert to taps and
            // long presses.
            view.setOnClickListener(null);
            view.setClickable(false);
            view.setOnLongClickListener(null);
            view.setLongClickable(false);

            final TextView sectionView = view.findViewById(R.id.list_item_section_text);
            sectionView.setText(String.valueOf(si.getAlphabet()));

            return view;
        } else {
            final freeapps_AppDetail app_info = (freeapps_AppDetail) i;
            View vi = inflater.inflate(R.layout.freeapps_apps_list_item_entry, null);

            TextView tvAppName = vi.findViewById(R.id.tv_app_name);
            ImageView ivIcon = vi.findViewById(R.id.iv_icon);
            ImageView ivHiddenIcon = vi.findViewById(R.id.iv_hidden_icon);
            if (app_info.isHidden) {
                ivHiddenIcon.setVisibility(View.VISIBLE);
            } else {
                ivHiddenIcon.setVisibility(View.GONE);
            }

            tvAppName.setText(app_info.label);
            // The key joins label and package, so label "Mail" with package "a.b" gives "Maila.b",
            // which getUri turns into a URI for the custom request handler.
            mPicasso.load(Freeapps_AppIconRequestHandler.getUri(app_info.label + app_info.pkg)).into(ivIcon);

            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    // Recent-app tracking counts as on when the preference has never been saved.
                    if (preferences.getBoolean("isRecentAppsEnabled", true)) {
                        ((Freeapps_MainActivity) context).addRecentApp(new Freeapps_Attributes(app_info.label, true, app_info.pkg, app_info.info.name, app_info.isHidden));
                    }
                    ((Freeapps_MainActivity) context).listClickListener(position);
                    ((Freeapps_MainActivity) context).editor.apply();

                }
            });


            vi.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ((Freeapps_MainActivity) context).listLongClickShowPopup(view, app_info, position);
                    // Returning true consumes the long press, so no click follows on release.
                    return true;
                }
            });

            return vi;
        }
    }
}
