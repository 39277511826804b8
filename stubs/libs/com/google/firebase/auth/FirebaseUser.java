// Stand-in for Firebase Auth (com.google.firebase.auth), written for this app.
package com.google.firebase.auth;

/**
 * Has no getUid(), unlike Firebase's FirebaseUser.
 */
public class FirebaseUser {

    FirebaseUser() {
    }
}
