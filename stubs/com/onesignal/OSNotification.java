// Stand-in for OneSignal's OSNotification: holds the opened notification's payload.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
