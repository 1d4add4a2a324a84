// Stand-in for the OneSignal push SDK: the startInit builder registers the handler for opened
// notifications; openNotification delivers one (there is no push service to receive them from).
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    private static NotificationOpenedHandler openedHandler;

    private OneSignal() {
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /**
     * Hands an opened notification with this launch URL (may be null) to the handler that
     * init() registered. Does nothing before init().
     */
    public static void openNotification(String launchURL) {
        if (openedHandler == null) {
            return;
        }
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.launchURL = launchURL;
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = payload;
        openedHandler.notificationOpened(result);
    }

    public static class Builder {
        private NotificationOpenedHandler handler;
        private boolean unsubscribeWhenDisabled;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            this.unsubscribeWhenDisabled = unsubscribe;
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }
}
