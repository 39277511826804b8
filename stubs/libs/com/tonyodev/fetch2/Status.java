// Stand-in for Fetch2 (com.tonyodev.fetch2), written for this app.
package com.tonyodev.fetch2;

/**
 * Fetch2 also has CANCELLED and ADDED, which are missing here.
 */
public enum Status {
    NONE,
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED,
    REMOVED,
    DELETED
}
