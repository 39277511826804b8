// Stand-in for Fetch2 (com.tonyodev.fetch2), written for this app. Downloads run one at a time in
// the order they were enqueued, so the priority is kept but not used.
package com.tonyodev.fetch2;

/**
 * Only HIGH here; Fetch2 also has LOW and NORMAL.
 */
public enum Priority {
    HIGH
}
