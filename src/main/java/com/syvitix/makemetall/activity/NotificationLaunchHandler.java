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
     * with ACTION_VIEW from the application context; a link that no app opens opens the app itself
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
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.application.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app opens the link: the notification opens this app instead
                Intent intent2 = this.application.getPackageManager().getLaunchIntentForPackage(this.application.getPackageName());
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.application.startActivity(intent2);
            }
        }
    }
}
