// Stand-in for OneSignal 3.x (com.onesignal), written for this app: subscribed, with a player id
// and push token made once and kept for the process.
package com.onesignal;

import java.util.UUID;

public class OSSubscriptionState {

    private static final String USER_ID = UUID.randomUUID().toString();
    private static final String PUSH_TOKEN = UUID.randomUUID().toString().replace("-", "");

    OSSubscriptionState() {
    }

    public boolean getSubscribed() {
        return true;
    }

    public boolean getUserSubscriptionSetting() {
        return true;
    }

    /**
     * Never null; OneSignal gives null before the device has registered.
     */
    public String getUserId() {
        return USER_ID;
    }

    public String getPushToken() {
        return PUSH_TOKEN;
    }
}
