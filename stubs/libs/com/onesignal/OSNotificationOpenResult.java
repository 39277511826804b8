// Stand-in for OneSignal 3.x (com.onesignal), written for this app.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
