// Stand-in for Fetch2 (com.tonyodev.fetch2core), written for this app.
package com.tonyodev.fetch2core;

import java.util.HashMap;

public class MutableExtras extends Extras {

    public MutableExtras() {
        super(new HashMap<String, String>());
    }

    public void putString(String key, String value) {
        data.put(key, value);
    }
}
