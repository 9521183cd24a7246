/*
 * Listens for status-bar notifications and, about one second after each one is posted, broadcasts
 * the posting app's package name to receivers inside this same app. The context is set in
 * onCreate, which runs before any notification callback, so sendNotification can rely on it. The
 * handler queues the delayed work on the thread that created the service. Removals are only
 * logged.
 */
package com.evdelor.computerlauncher.freeapps_notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.evdelor.computerlauncher.freeapps_activity.Freeapps_MainActivity;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class Freeapps_NotificationService extends NotificationListenerService {
    Context context;
    Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    public void onNotificationPosted(final StatusBarNotification sbn) {
        // Each posting schedules its own runnable, so a notification posted at t=0 is broadcast at
        // about t=1000 ms, independently of others.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendNotification(sbn);
            }

        }, 1000);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.i("Msg", "Freeapps_Notification Removed");
    }

    /** Tells the home screen which package posted. */
    private void sendNotification(StatusBarNotification sbn) {
        // setPackage limits delivery to this app's receivers, and the "pkg" extra carries the
        // poster's package name.
        context.sendBroadcast(new Intent(Freeapps_MainActivity.ACTION_NOTIFICATION_POSTED)
                .setPackage(context.getPackageName()).putExtra("pkg", sbn.getPackageName()));
    }

}
