// Stand-in for Fetch2 (com.tonyodev.fetch2), written for this app. Each call gets the record as it
// was at that change, on the main thread.
package com.tonyodev.fetch2;

/**
 * Lacks Fetch2's onStarted, onCancelled and onWaitingNetwork callbacks.
 */
public interface FetchListener {
    void onAdded(Download download);

    void onQueued(Download download, boolean waitingOnNetwork);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onError(Download download, Error error, Throwable throwable);

    void onCompleted(Download download);

    void onDeleted(Download download);

    void onPaused(Download download);

    void onRemoved(Download download);

    void onResumed(Download download);
}
