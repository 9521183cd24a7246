/*
 * Lists the apps stored in one desktop folder inside a dialog, each row showing an icon and a
 * name. Three fixed app names use bundled drawables; any other row resolves its activity icon from
 * the package and activity name. A click turns the row into a Freeapps_Attributes, asks the main
 * activity to open it, and dismisses the dialog. A long click passes the same kind of object,
 * together with the dialog, to the activity's removal popup. The context must be a
 * Freeapps_MainActivity, because of the casts.
 */
package com.evdelor.computerlauncher.freeapps_adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdelor.computerlauncher.R;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_DesktopFolderAppTable;
import com.evdelor.computerlauncher.freeapps_activity.Freeapps_MainActivity;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_Attributes;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_Util;

import java.util.ArrayList;

public class Freeapps_CustomFolderAppsAdapter extends BaseAdapter {

    /**
     * Rows are read by position when a click happens, not when the row is bound.
     */
    private ArrayList<Freeapps_DesktopFolderAppTable> desktopFolderApps;
    private Activity mcontext;
    /**
     * Dismissed after a click, and also passed to the removal popup so the activity can act on the
     * dialog.
     */
    private AlertDialog alert;

    public Freeapps_CustomFolderAppsAdapter(Activity context, ArrayList<Freeapps_DesktopFolderAppTable> desktopFolderApps, AlertDialog dialog) {
        this.mcontext = context;
        this.desktopFolderApps = desktopFolderApps;
        this.alert = dialog;
    }

    @Override
    public int getCount() {
        return desktopFolderApps.size();
    }

    @Override
    public Object getItem(int i) {
        return desktopFolderApps.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
         ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.freeapps_recent_apps_grid_items, parent, false);
            holder = new ViewHolder();
            holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Cleared first so a recycled row does not keep an earlier icon. If no branch sets one (no
        // infoName, a null lookup or an exception), the row shows no icon.
        holder.iv_icon.setImageDrawable(null);
        // The names are matched exactly and case-sensitively.
        if (desktopFolderApps.get(position).appName.equals("WhatsApp")){
            holder.iv_icon.setImageResource(R.drawable.whatsapps);
        } else if (desktopFolderApps.get(position).appName.equals("YouTube")){
            holder.iv_icon.setImageResource(R.drawable.youtube_icon);
        } else if (desktopFolderApps.get(position).appName.equals("Google")){
            holder.iv_icon.setImageResource(R.drawable.google_icon);
        } else  if (desktopFolderApps.get(position).infoName != null){
            // Exceptions from the lookup or from loading the icon are printed, and the icon stays
            // empty.
            try {
            ActivityInfo info= Freeapps_Util.getActivityInfo(mcontext,
                    desktopFolderApps.get(position).pkg, desktopFolderApps.get(position).infoName);
            if (info != null){
                holder.iv_icon.setImageDrawable(Freeapps_Util.drawableToBitmap(mcontext, info.loadIcon(mcontext.getPackageManager()), false));
            }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        holder.tv_name.setText(desktopFolderApps.get(position).appName);

        // Builds a fresh Freeapps_Attributes from the stored row with false as the last argument,
        // opens it through the activity with an empty time string, and then closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Freeapps_MainActivity) mcontext).onItemClickListener(new Freeapps_Attributes(
                        desktopFolderApps.get(position).appName,
                        desktopFolderApps.get(position).isApp,
                        desktopFolderApps.get(position).pkg,
                        desktopFolderApps.get(position).infoName,
                        false), "");
                alert.dismiss();
            }
        });

        // Hands the same kind of Freeapps_Attributes and the dialog to the activity, which shows
        // the removal popup anchored on this row.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ((Freeapps_MainActivity) mcontext).removeFolderAppPopup(view,
                        new Freeapps_Attributes(
                        desktopFolderApps.get(position).appName,
                        desktopFolderApps.get(position).isApp,
                        desktopFolderApps.get(position).pkg,
                        desktopFolderApps.get(position).infoName,
                        false), alert);
                // Returning true consumes the long click, so no click follows on release.
                return true;
            }
        });

        return view;
    }
    private static class ViewHolder {
        TextView tv_name;
        ImageView iv_icon;
    }
}
