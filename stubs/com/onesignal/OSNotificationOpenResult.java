// Stand-in for OneSignal's OSNotificationOpenResult: what a NotificationOpenedHandler receives.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
