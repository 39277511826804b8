package com.app.streamely.activity;

import android.util.Log;

import c.f.a.b_2;
import app.download.o;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Refreshes the downloaded list whenever the profile's downloaded tab asks the download manager
 * for completed items.
 */
class DownloadedSongsCallback implements o<List<b_2>> {
    final ProfileTabSelectedListener tabListener;

    DownloadedSongsCallback(ProfileTabSelectedListener tabSelectedListener) {
        this.tabListener = tabSelectedListener;
    }

    @Override
    public void a(List<b_2> items) {
        // Cleared first so that repeated tab selections do not stack duplicate rows.
        tabListener.activity.downloadedAdapter.clear();
        // The sort works on a copy, leaving the passed list in its original order.
        ArrayList<b_2> downloadedItems = new ArrayList<>(items);

        Log.e("dlded", "" + items.size());
        // Ascending by g(), with ties kept in order, the same result as Long.compare.
        Collections.sort(downloadedItems, ((o1, o2) -> {
            long o1Time = o1.g();
            long o2Time = o2.g();

            if (o1Time < o2Time) {
                return -1;
            }
            if (o1Time == o2Time) {
                return 0;
            }
            return 1;
        }));

        for (b_2 item : downloadedItems) {
            File sourceFile = new File(item.getFile());
            if (sourceFile.exists()) {
                tabListener.activity.downloadedAdapter.addDownload(item);
            } else {
                // The file is gone from disk, so drop its download record
                tabListener.activity.downloadManager.remove(item.getId());
            }
        }
    }
}
