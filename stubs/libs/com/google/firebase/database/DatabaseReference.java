// Stand-in for Firebase Realtime Database (com.google.firebase.database), written for this app.
package com.google.firebase.database;

import java.util.Arrays;

/**
 * A path in the tree. Writes take effect at once; the completion listener is told on the main
 * thread.
 */
public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase database, String[] path) {
        super(database, path, 0);
    }

    /** The name may hold several segments separated by "/". */
    public DatabaseReference child(String pathString) {
        // No character is refused here; real Firebase throws DatabaseException for a path holding
        // '.', '#', '$', '[' or ']'.
        String[] segments = pathString.replaceAll("^/+|/+$", "").split("/+");
        String[] childPath = Arrays.copyOf(path, path.length + segments.length);
        System.arraycopy(segments, 0, childPath, path.length, segments.length);
        return new DatabaseReference(database, childPath);
    }

    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    public void setValue(Object value) {
        database.set(path, value);
    }

    public void setValue(Object value, final CompletionListener listener) {
        database.set(path, value);
        database.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(null, DatabaseReference.this);
            }
        });
    }
}
