package com.syvitix.makemetall.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

/**
 * Notification-open handler created with MainApplication
 */
public class NotificationLaunchHandler implements OneSignal.NotificationOpenedHandler {
    final MainApplication application;

    public NotificationLaunchHandler(MainApplication mainApplication) {
        this.application = mainApplication;
    }

    /**
     * Only a non-null launchURL triggers anything; it is parsed as a URI and started
     * with ACTION_VIEW from the application context
     */
    public void notificationOpened(OSNotificationOpenResult arVar) {
        String str = arVar.notification.payload.launchURL;
        String payloadText = arVar.notification.payload.body;
        Log.e("launchURL", "0------->" + str);
        if (str != null) {
            Log.d("", "Launch URL: " + str);
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                intent.setFlags(335609856);
                this.application.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(str));
                intent2.setFlags(335609856);
                this.application.startActivity(intent2);
            }
        }
    }
}
