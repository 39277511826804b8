// Stand-in for Firebase Instance ID (com.google.firebase.iid), written for this app: the token is
// made once and kept for the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * Never null, unlike the real getToken(), which is null before a token exists.
     */
    public String getToken() {
        return token;
    }
}
