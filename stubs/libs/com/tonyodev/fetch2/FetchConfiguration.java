// Stand-in for Fetch2 (com.tonyodev.fetch2), written for this app: nothing is configurable.
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {

    private FetchConfiguration() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public FetchConfiguration build() {
            // Always returns an empty configuration, unlike Fetch2, whose builder has setters such
            // as the concurrent download limit.
            return new FetchConfiguration();
        }
    }
}
