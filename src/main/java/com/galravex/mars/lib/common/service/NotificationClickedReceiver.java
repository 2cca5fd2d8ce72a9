/*
 * Receives broadcasts through Android's BroadcastReceiver contract, but its onReceive callback
 * does nothing with the context or intent it is given.
 */
package com.galravex.mars.lib.common.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationClickedReceiver extends BroadcastReceiver {

   private static final String TAG = "NotificationClicked";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
