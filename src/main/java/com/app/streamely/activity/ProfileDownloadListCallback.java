package com.app.streamely.activity;

import android.util.Log;

import c.f.a.b_2;
import app.download.o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class ProfileDownloadListCallback implements o<List<b_2>> {
    final ProfileActivity activity;

     ProfileDownloadListCallback(ProfileActivity profileActivity){
        this.activity = profileActivity;
    }

    @Override
    public void a(List<b_2> list)
    {
        activity.downloadItems = new ArrayList<b_2>(list);
        Log.e("dling", (new StringBuilder()).append("").append(list.size()).toString());
        // oldest download first
        Collections.sort(activity.downloadItems, new Comparator<b_2>(){

            @Override
            public int compare(b_2 downloadinfo, b_2 downloadinfo1)
            {
                long created = downloadinfo.g();
                long created1 = downloadinfo1.g();
                if (created < created1)
                {
                    return -1;
                }
                return created != created1 ? 1 : 0;
            }

        });
        for (Iterator<b_2> iterator = activity.downloadItems.iterator(); iterator.hasNext(); activity.downloadingAdapter.addDownload(iterator.next())) { }
    }
}
