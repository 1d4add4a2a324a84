// Stand-in for OneSignal's OSNotificationPayload: the notification's launch URL.
package com.onesignal;

public class OSNotificationPayload {
    public String launchURL;
}
