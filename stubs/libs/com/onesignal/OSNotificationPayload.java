// Stand-in for OneSignal 3.x (com.onesignal), written for this app.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
