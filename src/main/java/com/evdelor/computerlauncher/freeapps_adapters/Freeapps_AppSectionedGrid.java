/*
 * Builds one titled block of a sectioned launcher grid from a list of start-menu entries, drawing
 * each entry as a tile and routing its taps and long presses to the hosting main activity. The
 * constructor fixes the item and header layouts and keeps the default shared preferences. The
 * sectioned adapter then asks for the item count, creates holders and binds each position. Binding
 * branches first on the entry's section name (life at a glance, game or app ads, apps, play and
 * explore) and then, inside life at a glance, on the tile name, to show a calendar, a weather
 * panel, a photo or an app icon. The listeners cast the context to the main activity, so the
 * section must be created with that activity.
 */
package com.evdelor.computerlauncher.freeapps_adapters;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evdelor.computerlauncher.R;
import com.evdelor.computerlauncher.freeapps_activity.Freeapps_MainActivity;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_StartMenuApp;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_WeatherInfo;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_SharedData;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_Util;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class Freeapps_AppSectionedGrid extends StatelessSection {

    /**
     * Stored as given, not copied. The item count and every bind read it live, so the positions
     * bound must still index this list.
     */
    private ArrayList<Freeapps_StartMenuApp> list;
    private String title;
    private Activity context;
    private String placeholderTitle, placeholderSubtitle;
    /**
     * Kept for the life of the section and queried on every weather bind, so a changed unit
     * setting shows at the next rebind.
     */
    private SharedPreferences sharedPreferences;

    public Freeapps_AppSectionedGrid(Activity context, String title, ArrayList<Freeapps_StartMenuApp> list) {
        // The item layout must contain every view ItemViewHolder looks up, including the calendar
        // and weather panels, because any tile may need either one.
        super(new SectionParameters.Builder(R.layout.freeapps_sectioned_recyclerview_item).headerResourceId(R.layout.freeapps_sectioned_recyclerview_header).build());

        this.context = context;
        this.title = title;
        this.list = list;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

    }

    @Override
    public int getContentItemsTotal() {
        // Zero for an empty list, so no item binds happen for this section.
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Freeapps_WeatherInfo weatherinfo;
        // The cast holds because getItemViewHolder only builds ItemViewHolder instances.
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final String name = list.get(position).name;
        final int image = list.get(position).image;
        final String pkg = list.get(position).pkg;

        //tiles of the life-at-a-glance section
        if (list.get(position).sectionName.equals("lifeAtGlance")) {
            // Every life-at-a-glance branch sets the visibility of all three views (icon, weather
            // panel, calendar panel). Holders are recycled, so a holder that last showed weather
            // would otherwise keep that panel over a calendar or icon tile.
            if (name.equals("calendar")) {
                itemHolder.imgItem.setVisibility(View.GONE);
                itemHolder.rl_weather.setVisibility(View.GONE);
                itemHolder.ll_calendar.setVisibility(View.VISIBLE);
                // "dd" gives the two-digit day of the month, for example "05" on the fifth. The
                // single Date below feeds both formatters, so the day number and weekday name come
                // from the same instant.
                SimpleDateFormat formatter = new SimpleDateFormat("dd");
                Date date = new Date();
                itemHolder.tv_date.setText(formatter.format(date));

                // "EEEE" gives the full weekday name in the default locale, for example "Monday".
                SimpleDateFormat dayformat = new SimpleDateFormat("EEEE");
                itemHolder.tv_day.setText(dayformat.format(date));
            } else if (name.equals("weather")) {
                itemHolder.imgItem.setVisibility(View.GONE);
                itemHolder.rl_weather.setVisibility(View.VISIBLE);
                itemHolder.ll_calendar.setVisibility(View.GONE);
                // A null result skips every text and icon update below, and only the panel
                // visibility is set.
                weatherinfo = Freeapps_Util.RetriveWeatherInfo(context);
                if (weatherinfo != null) {
                    if (sharedPreferences.getBoolean("isFahrenheitUnit", false)) {
                        if (weatherinfo.getTemprature() != null) {
                            try {
                                // Treats the stored value as kelvin: subtract 273, multiply by
                                // 1.8, add 32, then round up. For example "300.15" gives 27.15,
                                // then 48.87, then 80.87, which rounds up to 81 and shows "81°F".
                                int temp = (int) Math.ceil((Float.parseFloat(weatherinfo.getTemprature()) - 273) * 1.8F + 32);
                                itemHolder.tv_temp.setText(temp + "\u00B0F");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (weatherinfo.getTemprature() != null) {
                            try {
                                // Subtracts 273 and truncates toward zero, with no rounding up as
                                // in the Fahrenheit branch. "300.15" gives 27.15 and shows "27°C",
                                // and "270.5" gives -2.5 and shows "-2°C".
                                int temp = (int) (Float.parseFloat(weatherinfo.getTemprature()) - 273);
                                itemHolder.tv_temp.setText(temp + "\u00B0C");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    itemHolder.tv_weather_loc.setText(weatherinfo.getLocation());
                    itemHolder.tv_weather_cond.setText(weatherinfo.getWeatherConditiongString());
                    String icon = weatherinfo.getWeatherIcon();

                    // Each icon code sets both the condition icon and the panel background. For 01
                    // and 02 the "d" suffix gets day art and the "n" suffix gets night art, while
                    // most other code pairs share one look. A code that matches no case leaves
                    // both images as the previous bind set them.
                    switch (icon) {
                        case "01d":
                            itemHolder.iv_weather_cond.setImageResource(R.drawable.weather_icon_sunny);
                            itemHolder.rl_weather.setBackgroundResource(R.drawable.sunny);
                            break;

                        case "01n":
                            itemHolder.iv_weather_cond.setImageResource(R.drawable.weather_icon_partly_cloudy_night);
                            itemHolder.rl_weather.setBackgroundResource(R.drawable.night);
                            break;

                        case "02d":
                            itemHolder.iv_weather_cond.setImageResource(R.drawable.weather_icon_partly_cloudy);
                            itemHolder.rl_weather.setBackgroundResource(R.drawable.cloudy);
                            break;

                        case "02n":
                            itemHolder.iv_weather_cond.setImageResource(R.drawable.weather_icon_mostly_cloudy_night);
                            itemHolder.rl_weather.setBackgroundResource(R.drawable.night);
                            break;

                        case "03d":
                        case "03n":
                            itemHolder.iv_weather_cond.setImageResource(R.drawable.weather_icon_cloudy);
                            itemHolder.rl_weather.setBackgroundResource(R.drawable.cloudy);
                            break;

                        case "04d":
                        case "04n":
                            itemHolder.iv_weather_cond.setImageResource(R.drawable.weather_icon_smoky);
                            itemHolder.rl_weather.setBackgroundResource(R.drawable.cloudy);
                            break;

                        case "09d":
                            itemHolder.iv_weather_cond.setImageResource(R.drawable.weather_icon_showers);
                            itemHolder.rl_weather.setBackgroundResource(R.drawable.cloudy);
                            break;

                        case "09n":
                            itemHolder.iv_weather_cond.setImageResource(R.drawable.weather_icon_showers);
                            itemHolder.rl_weather.setBackgroundResource(R.drawable.cloudy);
                            break;

                        case "10d":
                            itemHolder.iv_weather_cond.setImageResource(R.drawable.weather_icon_scattered_thunderstorms);
                            itemHolder.rl_weather.setBackgroundResource(R.drawable.t_storm);
                            break;

                        case "11d":
                        case "11n":
                            itemHolder.iv_weather_cond.setImageResource(R.drawable.weather_icon_thunderstorms);
                            itemHolder.rl_weather.setBackgroundResource(R.drawable.t_storm);
                            break;

                        case "13d":
                        case "13n":
                            itemHolder.iv_weather_cond.setImageResource(R.drawable.weather_icon_heavy_snow);
                            itemHolder.rl_weather.setBackgroundResource(R.drawable.snow);
                            break;

                        case "50d":
                        case "50n":
                            itemHolder.iv_weather_cond.setImageResource(R.drawable.weather_icon_windy);
                            // Codes 50d and 50n share the windy icon, but the background depends
                            // on the condition text: exactly "Smoke" gets the cloudy background,
                            // anything else the sunny one.
                            if (weatherinfo.getWeatherConditiongString().equals("Smoke")) {
                                itemHolder.rl_weather.setBackgroundResource(R.drawable.cloudy);
                            } else {
                                itemHolder.rl_weather.setBackgroundResource(R.drawable.sunny);

                            }
                            break;

                        case "10n":
                            itemHolder.iv_weather_cond.setImageResource(R.drawable.weather_icon_drizzle);
                            itemHolder.rl_weather.setBackgroundResource(R.drawable.cloudy);
                            break;
                    }

                }

            } else if (name.equals("photos")) {
                itemHolder.imgItem.setVisibility(View.VISIBLE);
                itemHolder.rl_weather.setVisibility(View.GONE);
                itemHolder.ll_calendar.setVisibility(View.GONE);

                // Only the tile for this exact package shows camera photos. Other photo-named
                // tiles fall through to the icon lookup below.
                if (pkg.equals("com.google.android.apps.photos")) {
                    if (Freeapps_SharedData.getInstance().getCameraImagesList() != null && Freeapps_SharedData.getInstance().getCameraImagesList().size() > 0) {
                        itemHolder.imgItem.setPadding(0,0,0,0);
                        // A new Random on each bind picks an index from 0 up to size minus one, so
                        // each rebind may show a different camera image. With three images the
                        // pick is 0, 1 or 2.
                        int rand_pos = new Random().nextInt(Freeapps_SharedData.getInstance().getCameraImagesList().size());
                        itemHolder.imgItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with(context).load(Freeapps_SharedData.getInstance().getCameraImagesList().get(rand_pos)).into(itemHolder.imgItem);

                    } else {
                        // With no camera images, the tile falls back to its bundled resource,
                        // inset 15 dp on each side over the entry's color.
                        itemHolder.imgItem.setPadding((int) Freeapps_Util.convertDpToPixel(15, context), (int) Freeapps_Util.convertDpToPixel(15, context), (int) Freeapps_Util.convertDpToPixel(15, context), (int) Freeapps_Util.convertDpToPixel(15, context));
                        // Color.parseColor needs a string such as "#RRGGBB" or "#AARRGGBB" and
                        // throws on any other format, so every entry's color must be in that form.
                        itemHolder.imgItem.setBackgroundColor(Color.parseColor(list.get(position).color));
                        itemHolder.imgItem.setImageResource(image);
                    }
                } else {
                    // An image of -1 means the entry has no bundled resource, so the icon comes
                    // from the package manager instead.
                    if (image != -1) {
                        itemHolder.imgItem.setImageResource(image);
                    } else {
                        try {
                            // Icon lookup order: when infoName names an activity that
                            // Freeapps_Util.getActivityInfo resolves, that activity's icon is
                            // used. Otherwise, or when infoName is null or empty, the package's
                            // application icon is used. Both are passed through drawableToBitmap
                            // before display.
                            if (list.get(position).infoName != null && !list.get(position).infoName.isEmpty()) {
                                String actname = list.get(position).infoName;
                                ActivityInfo info = Freeapps_Util.getActivityInfo(context, list.get(position).pkg, actname);
                                if (info != null) {
                                    itemHolder.imgItem.setImageDrawable(Freeapps_Util.drawableToBitmap(context,info.loadIcon(context.getPackageManager()), true));
                                } else {
                                    Drawable drawable = context.getPackageManager().getApplicationIcon(list.get(position).pkg);
                                    itemHolder.imgItem.setImageDrawable(Freeapps_Util.drawableToBitmap(context,drawable, true));
                                }
                            } else {
                                Drawable drawable = context.getPackageManager().getApplicationIcon(list.get(position).pkg);
                                itemHolder.imgItem.setImageDrawable(Freeapps_Util.drawableToBitmap(context,drawable, true));
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // An uninstalled package ends up here after logging, and the image
                            // view keeps whatever drawable it already had.
                            e.printStackTrace();
                        }
                    }
                    itemHolder.imgItem.setBackgroundColor(Color.parseColor(list.get(position).color));

                }
            } else {
                itemHolder.imgItem.setVisibility(View.VISIBLE);
                itemHolder.rl_weather.setVisibility(View.GONE);
                itemHolder.ll_calendar.setVisibility(View.GONE);
                // Tiles other than calendar, weather and photos get 15 dp of padding on every
                // side, converted to pixels for the device density.
                itemHolder.imgItem.setPadding((int) Freeapps_Util.convertDpToPixel(15, context), (int) Freeapps_Util.convertDpToPixel(15, context), (int) Freeapps_Util.convertDpToPixel(15, context), (int) Freeapps_Util.convertDpToPixel(15, context));
                if (image != -1) {
                    itemHolder.imgItem.setImageResource(image);
                } else {
                    try {
                        if (list.get(position).infoName != null && !list.get(position).infoName.isEmpty()) {
                            String actname = list.get(position).infoName;
                            ActivityInfo info = Freeapps_Util.getActivityInfo(context, list.get(position).pkg, actname);
                            if (info != null) {
                                itemHolder.imgItem.setImageDrawable(Freeapps_Util.drawableToBitmap(context,info.loadIcon(context.getPackageManager()), true));
                            } else {
                                Drawable drawable = context.getPackageManager().getApplicationIcon(list.get(position).pkg);
                                itemHolder.imgItem.setImageDrawable(Freeapps_Util.drawableToBitmap(context,drawable, true));
                            }
                        } else {
                            Drawable drawable = context.getPackageManager().getApplicationIcon(list.get(position).pkg);
                            itemHolder.imgItem.setImageDrawable(Freeapps_Util.drawableToBitmap(context,drawable, true));
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                itemHolder.imgItem.setBackgroundColor(Color.parseColor(list.get(position).color));
            }

        } else if (list.get(position).sectionName.equals("Games_ads")) {
            // Ad tiles load a remote image with no padding, on a transparent background.
            itemHolder.imgItem.setPadding(0,0,0,0);
            placeholderSubtitle = " ";
            placeholderTitle = " ";
            // The remote image URL is loaded asynchronously into the same image view, replacing
            // whatever the recycled holder showed once it arrives.
            Picasso.with(context).load(list.get(position).imageUrl).into(itemHolder.imgItem);
            itemHolder.imgItem.setBackgroundColor(Color.TRANSPARENT);
        } else if (list.get(position).sectionName.equals("Apps_ads")) {
            // Same treatment as game ad tiles: no padding, the entry's remote image, and a
            // transparent background.
            itemHolder.imgItem.setPadding(0,0,0,0);
            placeholderSubtitle = " ";
            placeholderTitle = " ";
            Picasso.with(context).load(list.get(position).imageUrl).into(itemHolder.imgItem);
            itemHolder.imgItem.setBackgroundColor(Color.TRANSPARENT);
        } else if (list.get(position).sectionName.equals(context.getString(R.string.apps))||list.get(position).sectionName.equals(context.getString(R.string.play_and_explore))) {
            /** Set app icons with padding **/
            itemHolder.imgItem.setPadding((int) Freeapps_Util.convertDpToPixel(15, context), (int) Freeapps_Util.convertDpToPixel(15, context), (int) Freeapps_Util.convertDpToPixel(15, context), (int) Freeapps_Util.convertDpToPixel(15, context));

            // The apps and play-and-explore names are compared against localized string resources,
            // so entries must carry names built from those same strings or no branch draws them.
            // The icon lookup order is the same as for life-at-a-glance tiles.
            try {
                if (list.get(position).infoName != null && !list.get(position).infoName.isEmpty()) {
                    String actname = list.get(position).infoName;
                    ActivityInfo info = Freeapps_Util.getActivityInfo(context, list.get(position).pkg, actname);
                    if (info != null) {
                        itemHolder.imgItem.setImageDrawable(Freeapps_Util.drawableToBitmap(context,info.loadIcon(context.getPackageManager()), true));
                    } else {
                        Drawable drawable = context.getPackageManager().getApplicationIcon(list.get(position).pkg);
                        itemHolder.imgItem.setImageDrawable(Freeapps_Util.drawableToBitmap(context,drawable, true));
                    }
                    itemHolder.imgItem.setBackgroundColor(Color.parseColor(list.get(position).color));
                } else {
                    Drawable drawable = context.getPackageManager().getApplicationIcon(list.get(position).pkg);
                    itemHolder.imgItem.setImageDrawable(Freeapps_Util.drawableToBitmap(context,drawable, true));
                    itemHolder.imgItem.setBackgroundColor(Color.parseColor(list.get(position).color));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Clears the icon so that a recycled holder does not keep the previous tile's icon
                // when this package is missing. The entry's color is still applied.
                itemHolder.imgItem.setImageDrawable(null);
                itemHolder.imgItem.setBackgroundColor(Color.parseColor(list.get(position).color));
            }
        }

        //to handle on click of items
        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These name checks run for tiles in every section, not only life at a glance.
                // Name, image and pkg were captured at bind time, so the listener acts on the
                // entry this holder was last bound to.
                if (name.equals("calendar")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // Opens the calendar's time view through its content URI. If no activity
                        // handles it, startActivity throws and a short toast is shown instead.
                        i.setData(Uri.parse("content://com.android.calendar/time"));
                        context.startActivity(i);
                    } catch (Exception e) {
                        Toast.makeText(context, "Calendar app not found", Toast.LENGTH_SHORT).show();


                    }
                } else if (name.equals("camera") && image != -1) {
                    ((Freeapps_MainActivity) context).lifeAtGlanceAppClickListener("camera", "", "", image);
                } else if (name.equals("weather")) {
                    try {
                        // getLaunchIntentForPackage returns null when the package has no launch
                        // intent, and copying that null throws. Control then drops to the web
                        // search for "weather". If that also has no handler, the main activity's
                        // alert dialog is shown for the package.
                        Intent intent = new Intent(context.getPackageManager().getLaunchIntentForPackage("com.forcast.weatherapplication"));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                            intent.putExtra(SearchManager.QUERY, "weather");
                            context.startActivity(intent);
                        } catch (Exception e1) {
                            ((Freeapps_MainActivity) context).AlertDialogbox("com.forcast.weatherapplication", R.drawable.transparent, "");

                        }
                    }
                } else {
                    ((Freeapps_MainActivity) context).lifeAtGlanceAppClickListener(list.get(position).pkg, list.get(position).name,list.get(position).infoName,image);
                }
            }
        });

        // Position is the index into list, as each lookup here assumes, and it is passed unchanged
        // to the popups. Returning true marks the long press as handled.
        itemHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Positions 0 and 1 of the life-at-a-glance section get no change popup. A shown
                // popup consumes the long press, so the click listener does not fire on release;
                // otherwise the press is left unconsumed and the click can still follow.
                if (list.get(position).sectionName.equals("lifeAtGlance") && position != 0 && position != 1) {
                    ((Freeapps_MainActivity) context).changeAppPopup(v, name, pkg, list.get(position).infoName, false, image);
                    return true;
                } else if (list.get(position).sectionName.equals(context.getString(R.string.apps))) {
                    ((Freeapps_MainActivity) context).appsAndPlaySectionPopup(v, list.get(position), position, context.getString(R.string.apps));
                    return true;
                } else if (list.get(position).sectionName.equals(context.getString(R.string.play_and_explore))) {
                    ((Freeapps_MainActivity) context).appsAndPlaySectionPopup(v, list.get(position), position, context.getString(R.string.play_and_explore));
                    return true;
                }

                return false;
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {

        // The cast holds because getHeaderViewHolder only builds HeaderViewHolder instances.
        final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

        // The header shows the title given to the constructor as it is, with no lookup or
        // formatting.
        headerHolder.tvTitle.setText(title);
    }

    /**
     * Holds the single title view of the header layout and is created once per header view by the
     * adapter.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        HeaderViewHolder(View view) {
            super(view);

            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Caches every view of the item layout so that binds do not repeat findViewById. The calendar
     * and weather views exist in every tile, and binding only toggles their visibility.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView imgItem;
        private TextView tv_day;
        private TextView tv_date;
        private LinearLayout ll_calendar;
        private RelativeLayout rl_weather;
        TextView tv_temp, tv_weather_loc, tv_weather_cond;
        ImageView iv_weather_cond;

        ItemViewHolder(View view) {
            super(view);

            // The whole item view is kept as the target for both click and long-click listeners,
            // so a press anywhere on the tile counts.
            rootView = view;
            imgItem = (ImageView) view.findViewById(R.id.imgItem);
            tv_day = (TextView) view.findViewById(R.id.tv_day);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            ll_calendar = (LinearLayout) view.findViewById(R.id.ll_calendar);
            rl_weather = (RelativeLayout) view.findViewById(R.id.rl_weather);
            tv_weather_cond = (TextView) view.findViewById(R.id.tv_weather_cond);
            tv_temp = (TextView) view.findViewById(R.id.tv_temp);
            tv_weather_loc = (TextView) view.findViewById(R.id.tv_weather_loc);
            iv_weather_cond = (ImageView) view.findViewById(R.id.iv_weather_cond);
        }
    }
}
