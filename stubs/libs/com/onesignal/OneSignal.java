// Stand-in for OneSignal 3.x (com.onesignal), written for this app: no push service is reached;
// the device reports itself subscribed and the opened-notification handler is kept.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    /** Set by init(); no notification arrives through the stand-in to hand it. */
    static NotificationOpenedHandler notificationOpenedHandler;

    public static class Builder {
        private NotificationOpenedHandler openedHandler;

        Builder() {
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        /**
         * Only stores the handler, where real init registers the device with OneSignal using the
         * manifest's app id.
         */
        public void init() {
            notificationOpenedHandler = openedHandler;
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState();
    }
}
