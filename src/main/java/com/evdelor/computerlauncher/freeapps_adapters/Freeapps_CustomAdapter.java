/*
 * Drives the launcher's desktop grid, where each cell shows an app, a folder, the recycle bin or
 * an empty slot taken from the shared attributes list, and the user can rearrange the cells by
 * dragging them. A long click on a named cell sets isDragEnabled and redraws, which shows the menu
 * icons and cell backgrounds. The next touch-down on a named cell starts a platform drag and
 * records draggedPosition and draggedView. Each cell's DragListener then handles the drop: it
 * either swaps two entries or hands the app to the activity's saveFolderApp. Drag mode is cleared
 * on a drop or when a drag ends with no drop, and after a drop the list is saved on a new thread.
 * The context must be a Freeapps_MainActivity, because every listener casts it.
 */
package com.evdelor.computerlauncher.freeapps_adapters;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelor.computerlauncher.R;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_ThemeInfoTable;
import com.evdelor.computerlauncher.freeapps_activity.Freeapps_MainActivity;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_Attributes;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Freeapps_CustomAdapter extends BaseAdapter {

    /**
     * Shared with the caller and changed in place by drops. An entry with an empty name is an
     * empty slot, and an entry with a name but an empty pkg is treated as a folder by the click
     * handler.
     */
    private ArrayList<Freeapps_Attributes> attributes;
    /**
     * Static, so each constructor call replaces the inflater that all instances use.
     */
    private static LayoutInflater inflater = null;
    private Activity context;
    /**
     * Picks the recycle bin look: when false, the filled bin image or the "rec_fill" theme entry
     * is used; when true, the empty one.
     */
    public  boolean Empty;
    private GridView gv;
    /**
     * When non-empty, icons are drawn from the resources of the package named by
     * Freeapps_Util.getPkgName, and entry 0 supplies the tile background.
     */
    private List<Freeapps_ThemeInfoTable> themeInfo;
    public boolean isDragEnabled = false;
    /**
     * Set by ACTION_DRAG_STARTED and cleared by the first matching ACTION_DRAG_ENDED, so the reset
     * after a drag with no drop runs once and not once per cell.
     */
    private boolean isDragStarted= false;
    private int draggedPosition;
    /**
     * -1 is what GridView.pointToPosition returns when no cell is at the point; the field is set
     * back to -1 after every drop.
     */
    private int targetPosition = -1;
    private View draggedView;

    /**
     * Empty is unboxed on assignment, so a null Boolean throws a NullPointerException here.
     */
    public Freeapps_CustomAdapter(Activity context, ArrayList<Freeapps_Attributes> attributes, Boolean Empty, GridView gv, List<Freeapps_ThemeInfoTable> info) {
        this.context = context;
        this.attributes = attributes;
        this.Empty=Empty;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.gv=gv;
        this.themeInfo=info;
    }

    @Override
    public int getCount() {
        return attributes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the Freeapps_Attributes at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
            // The holder is never stored as a tag, so all four child views are looked up on every
            // bind, including recycled rows.
            final Holder hol=new Holder();
        View rowView= view;
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.freeapps_main_grid_items, parent, false);
            }
        // Names the theme package whose resources provide themed icons in the block below.
        String pkg_name= Freeapps_Util.getPkgName(context);
        hol.tv_name=(TextView)rowView.findViewById(R.id.tv_name);
        hol.iv_menu=(ImageView)rowView.findViewById(R.id.iv_menu);
        hol.iv_icon=(ImageView)rowView.findViewById(R.id.iv_icon);
        hol.tv_count=(TextView)rowView.findViewById(R.id.tv_count);
        if (isDragEnabled && !attributes.get(position).name.isEmpty()){
            hol.iv_menu.setVisibility(View.VISIBLE);
        } else {
            hol.iv_menu.setVisibility(View.GONE);
            rowView.setBackgroundResource(0);
        }
         // In drag mode every cell, empty slots included, gets the grid-cell background, which
         // overrides the clearing in the else branch above.
         if(isDragEnabled){
             rowView.setBackgroundResource(R.drawable.white_background_grid_cells);
         }
       hol.tv_name.setText(attributes.get(position).name);
        // Resets the background and padding, because a recycled row may still carry the themed
        // tile and the 10dp padding from another position.
        hol.iv_icon.setBackgroundResource(0);
        hol.iv_icon.setPadding(0, 0, 0, 0);
        // The badge appears only for apps with a positive count.
        if (attributes.get(position).noti_count>0 && attributes.get(position).isApp){
            hol.tv_count.setVisibility(View.VISIBLE);
            hol.tv_count.setText(String.valueOf(attributes.get(position).noti_count));
        } else {
            hol.tv_count.setVisibility(View.GONE);
        }
        // Every cell gets a bin image first. For cells that are not the bin, one of the branches
        // below replaces it; with Picasso the replacement only shows once the load finishes.
        if(attributes.get(position).name.contains("Recycle Bin")&& !Empty){
            hol.iv_icon.setImageResource(R.drawable.recycle_bin_filled);
        } else {
            hol.iv_icon.setImageResource(R.drawable.recycle_bin);
        }

        // Entries with both a time and an icon get a remote image: the placeholder in the URL
        // template is replaced by the icon value, so for icon "calc" the path ends in calc.png.
        if (attributes.get(position).time != null && attributes.get(position).icon != null){
            String url = "http://appicons.example/api/appIcons/images/append_app_name_here.png";
            url = url.replace("append_app_name_here", attributes.get(position).icon);
            Picasso.with(context).load(url).into(hol.iv_icon);
        } else if (attributes.get(position).pkg!=null && !attributes.get(position).pkg.equals("") && attributes.get(position).isApp && attributes.get(position).infoName != null){
            ActivityInfo info= Freeapps_Util.getActivityInfo(context, attributes.get(position).pkg, attributes.get(position).infoName);
            if (info != null){
                hol.iv_icon.setImageDrawable(Freeapps_Util.drawableToBitmap(context, info.loadIcon(context.getPackageManager()), true));
            } else {
                hol.iv_icon.setImageDrawable(Freeapps_Util.drawableToBitmap(context, ContextCompat.getDrawable(context, R.drawable.filetype_apk), true));
            }
        } else if (!attributes.get(position).name.contains("Recycle Bin")){
            hol.iv_icon.setImageResource(attributes.get(position).imageid);
        }
        // Any exception, such as the NameNotFoundException that getResourcesForApplication throws
        // when the theme package is absent, is printed, and the icon keeps whatever was set above.
        try {
            Resources resource=null;
            if(themeInfo!=null && themeInfo.size() > 0){
                resource=context.getPackageManager().getResourcesForApplication(pkg_name);
                if (resource!=null && !attributes.get(position).pkg.equals("")) {
                        try{
                        hol.iv_icon.setBackground(resource.getDrawable(themeInfo.get(0).bg_id));
                    } catch (Exception e){
                            e.printStackTrace();
                    }
                        // 10dp of padding on every side lets the theme tile show around the icon.
                        int padding = (int) Freeapps_Util.convertDpToPixel(10, context);
                        hol.iv_icon.setPadding(padding, padding, padding, padding);
                        // Every theme entry whose pkgName matches this cell's pkg is applied in
                        // turn, so a later match overwrites an earlier one. For example, a bin
                        // cell with Empty false that matches both rec_empty and rec_fill ends up
                        // with rec_fill.
                        for (int i=0; i<themeInfo.size(); i++) {
                            if (themeInfo.get(i).pkgName.equalsIgnoreCase(attributes.get(position).pkg)) {
                                Drawable d = resource.getDrawable(themeInfo.get(i).drawableID);
                                if(attributes.get(position).name.contains("Recycle Bin") && !Empty && themeInfo.get(i).iconName.equalsIgnoreCase("rec_fill")){
                                    hol.iv_icon.setBackgroundDrawable(d);
                                } else if(attributes.get(position).name.contains("Recycle Bin") && Empty && themeInfo.get(i).iconName.equalsIgnoreCase("rec_empty")){
                                    hol.iv_icon.setBackgroundDrawable(d);
                                } else if(!attributes.get(position).name.contains("Recycle Bin") && attributes.get(position).name.equalsIgnoreCase("contacts") && themeInfo.get(i).iconName.equalsIgnoreCase("contacts")){
                                    hol.iv_icon.setBackgroundDrawable(d);
                                } else if(!attributes.get(position).name.contains("Recycle Bin") && attributes.get(position).name.equalsIgnoreCase("phone") && themeInfo.get(i).iconName.equalsIgnoreCase("phone")){
                                    hol.iv_icon.setBackgroundDrawable(d);
                                } else if(!attributes.get(position).name.contains("Recycle Bin") && !attributes.get(position).name.equalsIgnoreCase("phone") && !themeInfo.get(i).iconName.equalsIgnoreCase("phone") && !attributes.get(position).name.equalsIgnoreCase("contacts") && !themeInfo.get(i).iconName.equalsIgnoreCase("contacts")){
                                    hol.iv_icon.setBackgroundDrawable(d);
                                }
                                // The image is cleared for each matching entry even if no branch
                                // above applied, which leaves only the tile background.
                                hol.iv_icon.setImageDrawable(null);
                            }
                        }
                    } else {
                        // Folders and empty slots, which have an empty pkg, get no theme
                        // background.
                        hol.iv_icon.setBackgroundResource(0);
                    }
            }

        } catch (Exception e){
            e.printStackTrace();
        }

        // Opens the activity's popup for this position and leaves drag mode.
        hol.iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Freeapps_MainActivity)context).gridLongClickShowPopup(view, position);
                isDragEnabled = false;
                notifyDataSetChanged();
            }
        });
        // Named cells with a pkg launch through the activity and clear their badge, named cells
        // without a pkg open the folder dialog, and empty slots call setFlags.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!attributes.get(position).name.equals("") && !attributes.get(position).pkg.equals("")){
                    ((Freeapps_MainActivity)context).onItemClickListener(attributes.get(position), attributes.get(position).time);
                    attributes.get(position).noti_count = 0;
                    notifyDataSetChanged();
                } else if (!attributes.get(position).name.isEmpty() && attributes.get(position).pkg.isEmpty()){
                    ((Freeapps_MainActivity)context).openAppFolderDialog(attributes.get(position).name);
                    } else {
                        ((Freeapps_MainActivity)context).setFlags();
                }
            }
        });

        rowView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
               // An empty slot shows the background popup; any other cell enters drag mode.
               // Returning false leaves the long press unconsumed.
               if (attributes.get(position).name.isEmpty()){
                  ((Freeapps_MainActivity)context).backgroundShowPopup(view, position);
               } else {
                   isDragEnabled = true;
                   notifyDataSetChanged();
                  }
                return false;
            }
        });

      // A final copy is needed so the anonymous touch listener can start the drag from this row.
      final View dragView = rowView;
       rowView.setOnTouchListener(new View.OnTouchListener() {

           @Override
           public boolean onTouch(View view, MotionEvent motionEvent) {
               // Touch is acted on only for ACTION_DOWN. In drag mode, touching an empty slot
               // leaves drag mode. Touching a named cell starts a drag with an empty plain-text
               // clip and the row as local state, hides the row, and records its position and view
               // for the drop. Returning true consumes that touch.
               if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                     if (attributes.get(position).name.isEmpty() && isDragEnabled){
                         isDragEnabled = false;
                         notifyDataSetChanged();
                        return  false;
                    } else {
                        if (isDragEnabled) {
                            dragView.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(dragView), dragView, 0);
                            dragView.setVisibility(View.INVISIBLE);
                            draggedPosition = position;
                            draggedView = view;
                              return true;

                        } else {
                            return false;
                        }
                    }

               } else {
                   return false;
               }
           }
       });

        // Every row gets its own listener, so the drop is handled by the cell that the shadow is
        // released over.
        rowView.setOnDragListener(new DragListener());

        return rowView;
    }
    private class Holder
    {
        TextView tv_name, tv_count;
        ImageView iv_icon, iv_menu;
    }

    class DragListener implements View.OnDragListener {

        @Override
        public  boolean onDrag(View view, DragEvent event) {

            int  action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    isDragStarted = true;
                    Log.i("STARTED", "called");
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    Log.i("ENTERED", "called");
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    Log.i("Exited", " called");
                    break;
                case DragEvent.ACTION_DROP:
                    // Dropped: swap the two cells or move the app into the target folder
                    targetPosition = gv.pointToPosition((int) view.getX(), (int) view.getY());
                    if (targetPosition != -1) {
                        Freeapps_Attributes temp = attributes.get(draggedPosition);
                        Freeapps_Attributes otherTemp = attributes.get(targetPosition);
                        // The entries are swapped when the target is an app (name and pkg set) or
                        // an empty slot (neither set). For example, dragging the app at 2 onto the
                        // empty slot at 5 leaves the app at 5 and the empty slot at 2. Any other
                        // target goes to the folder path.
                        if ((!attributes.get(targetPosition).name.isEmpty() && !attributes.get(targetPosition).pkg.isEmpty()) || (attributes.get(targetPosition).name.isEmpty() && attributes.get(targetPosition).pkg.isEmpty())) {
                            attributes.set(draggedPosition, otherTemp);
                            attributes.set(targetPosition, temp);
                        } else {
                            // Only apps can go into a folder; anything else shows a toast and
                            // leaves the list unchanged.
                            if (!temp.isApp) {
                                Toast.makeText(context, attributes.get(draggedPosition).name + " cannot be added to " + attributes.get(targetPosition).name, Toast.LENGTH_SHORT).show();
                            } else {
                                boolean  saved = ((Freeapps_MainActivity) context).saveFolderApp(otherTemp.name, temp);
                                if (saved){
                                    // Once the folder save succeeds, the dragged cell becomes a
                                    // blank entry, which is an empty slot.
                                    attributes.set(draggedPosition, new Freeapps_Attributes("", false, R.drawable.transparent, "", false));
                                }
                            }
                        }
                        // Drag mode is cleared here only when the drop landed on a cell.
                        isDragEnabled = false;
                    }
                    targetPosition = -1;
                    // Shows the hidden source cell again, redraws the grid and saves the list on a
                    // new thread for each drop.
                    draggedView.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                    new Thread(new SaveAppsRunnable()).start();
                    break;

                case DragEvent.ACTION_DRAG_ENDED:
                    // Handles a drag that ended with no drop. Because isDragStarted is cleared
                    // here, only the first cell that receives this event resets the hidden view.
                    if (targetPosition == -1 && isDragStarted) {
                           isDragEnabled = false;
                           isDragStarted = false;
                        if (draggedView != null) {
                            draggedView.post(new ResetViewRunnable());
                        }
                    }
                    Log.i("ENDED", "called");
                default:
                    break;
            }
            return true;
        }

        /**
         * Posted to draggedView, so it runs on the UI thread after the current drag event has been
         * dispatched.
         */
        class ResetViewRunnable implements Runnable {

            @Override
            public void run() {
                draggedView.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }
        }

        /**
         * Runs on the thread started after a drop, so the activity's saveDesktopAppsListToDataBase
         * is called off the UI thread.
         */
        class SaveAppsRunnable implements Runnable {

            @Override
            public void run() {
                ((Freeapps_MainActivity) context).saveDesktopAppsListToDataBase();
            }
        }
    }

}
