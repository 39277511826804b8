/*
 * Lazily created singleton over the private SharedPreferences file "swopinfo", which needs
 * MyApplication's instance ready on first use; reads go through getAll and writes commit
 * synchronously.
 */
package com.app.streamely.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.streamely.application.MyApplication;

public class PreferenceHelper {
    private SharedPreferences prefs;

    private static PreferenceHelper instance;

    private PreferenceHelper() {
        instance = this;
        prefs = MyApplication.getInstance().getSharedPreferences("swopinfo", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper();
        }
        return instance;
    }

    private SharedPreferences.Editor edit() {
        return prefs.edit();
    }


    public <T> T get(String key) {
        // The cast is unchecked, so a stored value of another type fails only where the caller
        // uses it.
        return (T) prefs.getAll().get(key);
    }

    public <T> T getOrDefault(String key, T defaultValue) {
        T value = (T) prefs.getAll().get(key);
        // Only an absent key yields the default, e.g. getOrDefault("userId", 0) returns 0 until
        // userId is saved.
        return value == null ? defaultValue : value;
    }

    public void clear() {
        SharedPreferences.Editor edit = edit();
        edit.clear();
        edit.commit();
    }

    public void put(String key, Object data) {
        SharedPreferences.Editor edit = edit();

        if (data instanceof Boolean) {
            edit.putBoolean(key, (Boolean) data);
        } else if (data instanceof Integer) {
            edit.putInt(key, (Integer) data);
        } else if (data instanceof Float) {
            edit.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            edit.putLong(key, (Long) data);
        } else if (data instanceof String) {
            edit.putString(key, (String) data);
        } else if (data instanceof Enum) {
            edit.putString(key, data.toString());
        } else if (data != null) {
            throw new RuntimeException("Attempting to save non-supported preference");
        }

        edit.commit();
    }
}
