package com.app.streamely.helper;

/**
 * The screen that owns the download lists, told by DownloadProgressAdapter when a running download
 * is cancelled.
 */
public interface DownloadCancelListener {
    /** The download's id and its row position. */
    void onDownloadCancelled(int downloadId, int position);
}
