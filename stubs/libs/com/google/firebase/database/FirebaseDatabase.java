// Stand-in for Firebase Realtime Database (com.google.firebase.database), written for this app:
// the tree of values lives in this process only; listeners hear changes on the main thread. It starts
// holding the chat records that sign-up would have written for the replacement server's seed accounts.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds the whole tree. Stored maps are never changed once stored: a write copies the maps along
 * its path, so a snapshot handed out stays as it was.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Query.Registration> registrations = new ArrayList<>();
    private Object root;
    private long lastPushStamp;

    private FirebaseDatabase() {
        seedUser("1", "Lena Hart");
        seedUser("2", "Aria Vale");
    }

    /** users/<id>/<push id> = the Contact that sign-up writes (phone = user id, email = avatar URL). */
    private void seedUser(String id, String name) {
        Map<String, Object> contact = new TreeMap<>();
        contact.put("phone", id);
        contact.put("name", name);
        contact.put("email", "http://backend.example/musicApp/assets/avatar.png");
        set(new String[]{"users", id, nextPushKey()}, contact);
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * A key is the time in milliseconds times 1000, raised by one when that is not above the last
     * key's number, zero padded: keys sort as strings in the order they were made and never repeat.
     */
    synchronized String nextPushKey() {
        // Real push ids are 20 characters mixing time and random characters; these are digits
        // only.
        lastPushStamp = Math.max(System.currentTimeMillis() * 1000, lastPushStamp + 1);
        return String.format("-%019d", lastPushStamp);
    }

    synchronized Object get(String[] path) {
        Object node = root;
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map) node).get(segment);
        }
        return node;
    }

    synchronized void set(String[] path, Object value) {
        root = setIn(root, path, 0, toPlain(value));
        for (Query.Registration registration : registrations) {
            if (related(registration.path(), path)) {
                registration.update();
            }
        }
    }

    synchronized void register(Query.Registration registration) {
        registrations.add(registration);
        registration.start();
    }

    private static Object setIn(Object node, String[] path, int index, Object value) {
        if (index == path.length) {
            return value;
        }
        // Children sort as plain strings, so "10" comes before "9"; real Firebase puts keys that
        // read as 32-bit integers first, in number order.
        TreeMap<String, Object> copy = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = setIn(copy.get(path[index]), path, index + 1, value);
        if (child == null) {
            copy.remove(path[index]);
        } else {
            copy.put(path[index], child);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** True when one path lies under (or is) the other. */
    private static boolean related(String[] a, String[] b) {
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            if (!a[i].equals(b[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Strings, booleans and numbers are kept; maps are copied; any other object is read through its
     * public getters into a map (getName gives "name"). Null entries are left out.
     */
    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return value instanceof Double || value instanceof Float ? (Object) ((Number) value).doubleValue()
                    : (Object) ((Number) value).longValue();
        }
        TreeMap<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putPlain(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            // Public fields are not read, though real Firebase's mapper writes public fields as
            // well as getters.
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix == 0 || name.length() == prefix || method.getParameterTypes().length != 0
                        || Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class) {
                    continue;
                }
                try {
                    putPlain(map, Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1), method.invoke(value));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Cannot read " + name + " of " + value.getClass(), e);
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putPlain(Map<String, Object> map, String key, Object value) {
        Object plain = toPlain(value);
        if (plain != null) {
            map.put(key, plain);
        }
    }
}
