// Stand-in for Fetch2 (com.tonyodev.fetch2), written for this app.
package com.tonyodev.fetch2;

/**
 * Real Fetch2 names many more cases, such as NO_NETWORK_CONNECTION.
 */
public enum Error {
    /** The transfer failed: no connection, an HTTP error status, or the file could not be written. */
    UNKNOWN,
    /** A download of the same URL to the same file is already queued or running. */
    REQUEST_ALREADY_EXIST
}
