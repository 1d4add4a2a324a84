// Stand-in for OneSignal's OSNotificationPayload: the notification's launch URL and body text.
package com.onesignal;

public class OSNotificationPayload {
    public String launchURL;
    public String body;
}
