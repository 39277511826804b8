package com.app.streamely.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class NewsDetailItemClickListener2 implements AdapterView.OnItemClickListener {
    final NewsDetailActivity activity;

    NewsDetailItemClickListener2(NewsDetailActivity newsDetailActivity) {
        activity = newsDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.e("cola", "ga");
    }
}
