// Stand-in for OneSignal 3.x (com.onesignal), written for this app: notifications count as allowed.
package com.onesignal;

public class OSPermissionState {

    OSPermissionState() {
    }

    public boolean getEnabled() {
        // Fixed true; OneSignal reads the device's notification setting.
        return true;
    }
}
