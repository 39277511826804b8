/*
 * Receives the list of downloads from the fetch2 library, keeps a sorted copy on ProfileActivity
 * and feeds every entry to its downloadingAdapter.
 */
package com.app.streamely.activity;

import android.util.Log;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class ProfileDownloadListCallback implements Func<List<Download>> {
    final ProfileActivity activity;

     ProfileDownloadListCallback(ProfileActivity profileActivity){
        this.activity = profileActivity;
    }

    @Override
    public void call(List<Download> list)
    {
        // Copying into a new ArrayList lets the sort reorder the activity's list without touching
        // the list the library passed in.
        activity.downloadItems = new ArrayList<Download>(list);
        Log.e("dling", "" + list.size());
        // oldest download first
        Collections.sort(activity.downloadItems, new Comparator<Download>(){

            @Override
            public int compare(Download downloadinfo, Download downloadinfo1)
            {
                long created = downloadinfo.getCreated();
                long created1 = downloadinfo1.getCreated();
                if (created < created1)
                {
                    return -1;
                }
                // Sorts ascending by getCreated, and equal times return 0. Comparing the longs
                // directly avoids the overflow a subtraction cast to int could cause.
                return created != created1 ? 1 : 0;
            }

        });
        // The loop body is empty; the update clause calls updateItem on each download in sorted
        // order, oldest first.
        for (Iterator<Download> iterator = activity.downloadItems.iterator(); iterator.hasNext(); activity.downloadingAdapter.updateItem(iterator.next())) { }
    }
}
