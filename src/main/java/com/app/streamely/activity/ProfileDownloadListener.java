/*
 * Forwards fetch2 download events to ProfileActivity's downloadingAdapter so its rows follow each
 * download's state. Only onProgress passes real ETA and speed values. Every other state change
 * passes -1 for the ETA and 0 bytes per second, except onAdded, which calls updateItem to add or
 * refresh the row.
 */
package com.app.streamely.activity;

import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;

class ProfileDownloadListener extends AbstractFetchListener {
    final ProfileActivity activity;

    ProfileDownloadListener(ProfileActivity profileActivity){
        this.activity = profileActivity;
    }

    @Override
    public void onAdded(Download downloadinfo)
    {
        activity.downloadingAdapter.updateItem(downloadinfo);
    }

    @Override
    public void onProgress(Download downloadinfo, long etaInMilliSeconds, long downloadedBytesPerSecond)
    {
        // etaInMilliSeconds and downloadedBytesPerSecond come straight from the library's progress
        // report, so the adapter can show live timing.
        activity.downloadingAdapter.onDownloadUpdate(downloadinfo, etaInMilliSeconds, downloadedBytesPerSecond);
    }

    @Override
    public void onError(Download downloadinfo, Error status, Throwable throwable)
    {
        // The base class's onError runs first; the row is then refreshed with the same -1 and 0
        // values used for the other non-progress events.
        super.onError(downloadinfo, status, throwable);
        activity.downloadingAdapter.onDownloadUpdate(downloadinfo, -1L, 0L);
    }

    @Override
    public void onQueued(Download downloadinfo, boolean waitingOnNetwork)
    {
        activity.downloadingAdapter.onDownloadUpdate(downloadinfo, -1L, 0L);
    }

    @Override
    public void onCompleted(Download downloadinfo)
    {
        activity.downloadingAdapter.onDownloadUpdate(downloadinfo, -1L, 0L);
    }

    @Override
    public void onDeleted(Download downloadinfo)
    {
        activity.downloadingAdapter.onDownloadUpdate(downloadinfo, -1L, 0L);
    }

    @Override
    public void onPaused(Download downloadinfo)
    {
        activity.downloadingAdapter.onDownloadUpdate(downloadinfo, -1L, 0L);
    }

    @Override
    public void onRemoved(Download downloadinfo)
    {
        activity.downloadingAdapter.onDownloadUpdate(downloadinfo, -1L, 0L);
    }

    @Override
    public void onResumed(Download downloadinfo)
    {
        activity.downloadingAdapter.onDownloadUpdate(downloadinfo, -1L, 0L);
    }
}
