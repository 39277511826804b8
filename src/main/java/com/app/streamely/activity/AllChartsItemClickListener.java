package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.Genre;

import com.app.streamely.R;

class AllChartsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AllChartsActivity activity;

    AllChartsItemClickListener(AllChartsActivity allChartsActivity){
        this.activity = allChartsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity, ChartActivity.class);
        intent.putExtra("playListId", ((Genre)activity.charts.get(i)).getId());
        intent.putExtra("playListName", ((Genre)activity.charts.get(i)).getName());
        intent.putExtra("playListImgURL", ((Genre)activity.charts.get(i)).getImage());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
