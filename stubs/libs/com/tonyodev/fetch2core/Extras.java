// Stand-in for Fetch2 (com.tonyodev.fetch2core), written for this app: text values a download
// carries along.
package com.tonyodev.fetch2core;

import java.util.Map;

public class Extras {

    protected final Map<String, String> data;

    /**
     * Package-private here; Fetch2's Extras constructor is public.
     */
    Extras(Map<String, String> data) {
        this.data = data;
    }

    public String getString(String key, String defaultValue) {
        String value = data.get(key);
        return value == null ? defaultValue : value;
    }
}
