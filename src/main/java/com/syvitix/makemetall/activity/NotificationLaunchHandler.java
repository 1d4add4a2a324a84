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
    public void notificationOpened(OSNotificationOpenResult result) {
        String launchUrl = result.notification.payload.launchURL;
        Log.e("launchURL", "0------->" + launchUrl);
        if (launchUrl != null) {
            Log.d("", "Launch URL: " + launchUrl);
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(launchUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.application.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app opens the link: the notification opens this app instead
                Intent launchIntent = this.application.getPackageManager().getLaunchIntentForPackage(this.application.getPackageName());
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.application.startActivity(launchIntent);
            }
        }
    }
}
