// Stand-in for OneSignal 3.x (com.onesignal), written for this app.
package com.onesignal;

public class OSPermissionSubscriptionState {

    OSPermissionSubscriptionState() {
    }

    public OSPermissionState getPermissionStatus() {
        return new OSPermissionState();
    }

    public OSSubscriptionState getSubscriptionStatus() {
        return new OSSubscriptionState();
    }
}
