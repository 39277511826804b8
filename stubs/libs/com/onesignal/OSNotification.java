// Stand-in for OneSignal 3.x (com.onesignal), written for this app.
package com.onesignal;

public class OSNotification {

    public enum DisplayType {
        Notification,
        InAppAlert
    }

    public OSNotificationPayload payload;
    public DisplayType displayType;
}
