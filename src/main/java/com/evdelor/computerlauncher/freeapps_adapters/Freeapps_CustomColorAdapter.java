/*
 * Shows a list of color swatches and lets the user pick one. Each cell paints its swatch from the
 * colors2 string array and shows a check mark when its index equals the stored "color_pos"
 * preference. A click stores that index in "color_pos", clears "startmenu_color", and finishes the
 * hosting Freeapps_ColorsActivity with RESULT_OK.
 */
package com.evdelor.computerlauncher.freeapps_adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evdelor.computerlauncher.R;
import com.evdelor.computerlauncher.freeapps_activity.Freeapps_ColorsActivity;

public class Freeapps_CustomColorAdapter extends BaseAdapter {

    private Context mcontext;
    private String[] colors;

    public Freeapps_CustomColorAdapter(Activity context, String[] colors) {
        this.mcontext = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        // getView replaces colors with the colors2 resource array, so after the first bind the
        // count follows that array and not the one passed to the constructor.
        return colors.length;
    }

    @Override
    public Object getItem(int i) {
        return colors[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
          ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.freeapps_color_list_items, parent, false);
            holder = new ViewHolder();
                holder.iv_color = (ImageView) view.findViewById(R.id.iv_color);
                holder.iv_selected_color = (ImageView) view.findViewById(R.id.iv_selected_color);
                view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mcontext);
        final SharedPreferences.Editor edit = preferences.edit();
        holder.iv_color.setBackgroundColor(Color.BLACK);
        colors = mcontext.getResources().getStringArray(R.array.colors2);
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named color and throws
        // IllegalArgumentException for anything else.
        holder.iv_color.setBackgroundColor(Color.parseColor(colors[position]));
        // The default of -1 means no color has been chosen yet, so no cell is marked.
        int pos = preferences.getInt("color_pos", -1);
        if (pos != -1 && pos == position){
            holder.iv_selected_color.setVisibility(View.VISIBLE);
        } else {
            holder.iv_selected_color.setVisibility(View.GONE);
        }

        // apply writes the preferences asynchronously before the result is set. The context must
        // be a Freeapps_ColorsActivity, because of the casts.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    edit.putInt("color_pos", position);
                    edit.putString("startmenu_color", "");
                    edit.apply();
                    ((Freeapps_ColorsActivity)mcontext).setResult(Activity.RESULT_OK);
                    ((Freeapps_ColorsActivity)mcontext).finish();

            }
        });

        return view;
    }

    private static class ViewHolder {
        ImageView iv_color, iv_selected_color;
    }
}
