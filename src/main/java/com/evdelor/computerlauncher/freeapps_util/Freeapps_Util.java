package com.evdelor.computerlauncher.freeapps_util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import com.evdelor.computerlauncher.freeapps_DB.Freeapps_ResponsesDAO;
import com.evdelor.computerlauncher.freeapps_DB.Freeapps_ResponsesTable;
import com.evdelor.computerlauncher.freeapps_model.Freeapps_WeatherInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Scanner;

public class Freeapps_Util {
    /** The name under which the last weather response is kept in Freeapps_ResponsesDAO. */
    public static final String WEATHER_RESPONSE = "weather";

    /** Keeps the package of the applied icon theme. */
    public static void setPkgName(Context context, String pkgName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pkgName", pkgName).apply();
    }

    public static String getPkgName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pkgName", "");
    }

    /** That activity's info, or null when it can't be resolved. */
    public static ActivityInfo getActivityInfo(Context context, String pkg, String activityName) {
        try {
            return context.getPackageManager().getActivityInfo(new ComponentName(pkg, activityName), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Draws the drawable into a bitmap: at the launcher's icon size, or else at its own size. */
    public static Bitmap drawableToBmp(Context context, Drawable drawable, boolean isLauncherIconSize) {
        int width = drawable.getIntrinsicWidth(), height = drawable.getIntrinsicHeight();
        if (isLauncherIconSize) {
            width = height = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getLauncherLargeIconSize();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable drawableToBitmap(Context context, Drawable drawable, boolean isLauncherIconSize) {
        return new BitmapDrawable(context.getResources(), drawableToBmp(context, drawable, isLauncherIconSize));
    }

    /** The last saved weather, or null when there is none. */
    public static Freeapps_WeatherInfo RetriveWeatherInfo(Context context) {
        Freeapps_ResponsesTable response = new Freeapps_ResponsesDAO().getItem(WEATHER_RESPONSE);
        if (response == null) return null;
        try {
            return new Freeapps_WeatherInfo(new JSONObject(response.response));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Fetches the URL and keeps its response under that name in Freeapps_ResponsesDAO, in place of the one kept before. */
    public static void fetchAndKeepResponse(String url, String name) throws IOException {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            String response = scanner.useDelimiter("\\A").next();
            Freeapps_ResponsesDAO responsesDAO = new Freeapps_ResponsesDAO();
            responsesDAO.deleteItem(name);
            responsesDAO.save(name, response, url);
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().densityDpi / 160f;
    }

    public static boolean isPicture(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        return file.isFile() && name.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)");
    }
}
