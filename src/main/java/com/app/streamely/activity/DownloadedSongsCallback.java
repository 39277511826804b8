/*
 * Receives the completed downloads for the profile screen. It rebuilds the downloaded adapter in
 * order of creation time and removes any download whose file is no longer on disk.
 */
package com.app.streamely.activity;

import android.util.Log;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DownloadedSongsCallback implements Func<List<Download>> {
    /**
     * Gives access to the profile activity's adapter and download manager.
     */
    final ProfileTabSelectedListener tabListener;

    DownloadedSongsCallback(ProfileTabSelectedListener tabSelectedListener) {
        this.tabListener = tabSelectedListener;
    }

    @Override
    public void call(List<Download> items) {
        // Clearing first means each call shows only the current result set, with no rows left from
        // earlier calls.
        tabListener.activity.downloadedAdapter.clear();
        // The sort works on a copy, so the list handed in by the library is left as it is.
        ArrayList<Download> downloadedItems = new ArrayList<>(items);

        Log.e("dlded", "" + items.size());
        // Ascending by creation time, with ties kept in order, the same result as Long.compare.
        Collections.sort(downloadedItems, ((o1, o2) -> {
            long o1Time = o1.getCreated();
            long o2Time = o2.getCreated();

            if (o1Time < o2Time) {
                return -1;
            }
            if (o1Time == o2Time) {
                return 0;
            }
            return 1;
        }));

        for (Download item : downloadedItems) {
            File sourceFile = new File(item.getFile());
            // Only downloads whose file still exists reach the adapter.
            if (sourceFile.exists()) {
                tabListener.activity.downloadedAdapter.updateDownload(item);
            } else {
                // The file is gone from disk, so drop its download record
                tabListener.activity.downloadManager.remove(item.getId());
            }
        }
    }
}
