// Stand-in for Fetch2 (com.tonyodev.fetch2), written for this app: downloads use any network.
package com.tonyodev.fetch2;

/**
 * Only ALL here; Fetch2 also has WIFI_ONLY, UNMETERED and GLOBAL_OFF.
 */
public enum NetworkType {
    ALL
}
