// Stand-in for Firebase Realtime Database (com.google.firebase.database), written for this app.
package com.google.firebase.database;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Reads of one path, children ordered by key (string order), optionally cut to the last n.
 * Listeners get the current data at once and again on every change under the path.
 */
public class Query {

    final FirebaseDatabase database;
    final String[] path;
    private final int limitLast;

    Query(FirebaseDatabase database, String[] path, int limitLast) {
        this.database = database;
        this.path = path;
        this.limitLast = limitLast;
    }

    /**
     * Children always come in key order here, so this changes nothing and never refuses a second
     * orderBy, which real Firebase does.
     */
    public Query orderByKey() {
        return new Query(database, path, limitLast);
    }

    /**
     * A limit of zero or less means no limit here; real Firebase throws IllegalArgumentException
     * for it, and for a second limit on one query.
     */
    public Query limitToLast(int limit) {
        return new Query(database, path, limit);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(key(), read());
        database.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        // Listeners stay registered for the process: there is no removeEventListener as real
        // Firebase has.
        database.register(new Registration() {
            private Object last;

            @Override
            void start() {
                last = read();
                deliver(last);
            }

            @Override
            void update() {
                Object value = read();
                if (!Objects.equals(value, last)) {
                    last = value;
                    deliver(value);
                }
            }

            private void deliver(Object value) {
                final DataSnapshot snapshot = new DataSnapshot(key(), value);
                database.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDataChange(snapshot);
                    }
                });
            }
        });
        return listener;
    }

    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        database.register(new Registration() {
            private Map<String, Object> last = new TreeMap<>();

            @Override
            void start() {
                update();
            }

            /** Removed children first, then added and changed ones in key order. */
            @Override
            void update() {
                Object value = read();
                Map<String, Object> children = value instanceof Map ? (Map<String, Object>) value : new TreeMap<String, Object>();
                for (Map.Entry<String, Object> old : last.entrySet()) {
                    if (!children.containsKey(old.getKey())) {
                        final DataSnapshot snapshot = new DataSnapshot(old.getKey(), old.getValue());
                        database.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onChildRemoved(snapshot);
                            }
                        });
                    }
                }
                String previous = null;
                for (Map.Entry<String, Object> child : children.entrySet()) {
                    final boolean added = !last.containsKey(child.getKey());
                    if (added || !child.getValue().equals(last.get(child.getKey()))) {
                        final DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                        final String previousKey = previous;
                        database.post(new Runnable() {
                            @Override
                            public void run() {
                                if (added) {
                                    listener.onChildAdded(snapshot, previousKey);
                                } else {
                                    listener.onChildChanged(snapshot, previousKey);
                                }
                            }
                        });
                    }
                    previous = child.getKey();
                }
                last = children;
            }
        });
        return listener;
    }

    private String key() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    /** The value at the path; with a limit, a map keeps only its last children. */
    private Object read() {
        Object value = database.get(path);
        if (limitLast > 0 && value instanceof Map && ((Map) value).size() > limitLast) {
            TreeMap<String, Object> children = new TreeMap<>((Map<String, Object>) value);
            while (children.size() > limitLast) {
                children.pollFirstEntry();
            }
            return children;
        }
        return value;
    }

    /** A listener kept by the database; start and update run under the database's lock. */
    abstract class Registration {
        String[] path() {
            return path;
        }

        abstract void start();

        abstract void update();
    }
}
