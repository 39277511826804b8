package com.app.streamely.helper;

/**
 * Marks the screen that owns the download lists; DownloadProgressAdapter keeps it.
 */
public interface PairChangeListener {
    /** A download row was cancelled: its download id and row position. */
    void onValuesChanged(int downloadId, int position);
}
