package com.evdelor.computerlauncher.freeapps_notifications;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.annotation.RequiresApi;
import android.util.Log;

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

    private void sendNotification(StatusBarNotification sbn) {
    }

}
