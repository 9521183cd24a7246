/*
 * Supplies app icons to Picasso from a plain list of app details under the app-icon scheme. The
 * request URI carries the label and package joined together, and load matches that string against
 * the list before drawing the icon of the matching activity into a bitmap. The list holds only app
 * details, so it is neither filtered nor cast.
 */
package com.evdelor.computerlauncher.freeapps_handler;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.evdelor.computerlauncher.freeapps_model.freeapps_AppDetail;
import com.evdelor.computerlauncher.freeapps_util.Freeapps_Util;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.util.List;

public class Freeapps_ChangeAppIconRequestHandler extends RequestHandler {
    private static final String SCHEME_APP_ICON = "app-icon";

    private PackageManager mPackageManager;
    private List<freeapps_AppDetail> apps;
    private Activity context;

    public Freeapps_ChangeAppIconRequestHandler(Activity context, List<freeapps_AppDetail> apps) {
        this.context = context;
        mPackageManager = context.getPackageManager();
        this.apps = apps;
    }

    /**
     * Build the entry as label followed by package, such as "Maps" plus "com.a" giving
     * "Mapscom.a", to match the string compared in load.
     */
    public static Uri getUri(String entry) {
        return Uri.fromParts(SCHEME_APP_ICON, entry, null);
    }

    @Override
    public boolean canHandleRequest(Request request) {
        return SCHEME_APP_ICON.equals(request.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) {
        String entry = request.uri.getSchemeSpecificPart();
        int index = -1;
        // If two apps share the same label and package string, the earlier one in the list is
        // used.
        for (int i = 0; i < apps.size(); i++) {
            String rowData = apps.get(i).label+apps.get(i).pkg;
            if (rowData.equals(entry)) {
                index = i;
                break;
            }
        }
        // An unknown entry gives Picasso no result.
        if (index == -1) {
            return null;
        }
        // The activity is resolved from the package and activity name, so it may be missing, for
        // example when the app has been removed.
        ActivityInfo info = Freeapps_Util.getActivityInfo(context, apps.get(index).pkg, apps.get(index).info.name);
        Bitmap bitmap = null;
        if(info != null) {
            bitmap = Freeapps_Util.drawableToBmp(context, info.loadIcon(mPackageManager), false);
        }
        // A null bitmap, from a missing activity or a failed conversion, also ends without a
        // result.
        if (bitmap != null) {
            return new Result(bitmap, Picasso.LoadedFrom.DISK);
        }
        return null;
    }
}
