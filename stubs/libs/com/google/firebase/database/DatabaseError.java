// Stand-in for Firebase Realtime Database (com.google.firebase.database), written for this app.
// The in-process tree has no failing operation, so no error is ever handed out.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
