/*
 * A wakeful broadcast receiver whose onReceive body is empty, so a delivered intent causes no
 * action here.
 */
package com.evdelor.computerlauncher.freeapps_receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class Freeapps_NetworkChangeReceiver extends WakefulBroadcastReceiver {
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
