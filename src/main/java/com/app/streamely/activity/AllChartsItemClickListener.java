/*
 * Opens ChartActivity for the tapped chart, passing its id, name and image URL as the playListId,
 * playListName and playListImgURL extras.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.streamely.R;

class AllChartsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AllChartsActivity activity;

    AllChartsItemClickListener(AllChartsActivity allChartsActivity){
        this.activity = allChartsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        Intent intent = new Intent(activity, ChartActivity.class);
        // position indexes activity.charts directly, so the adapter behind the clicked view must
        // show that same list in the same order.
        intent.putExtra("playListId", activity.charts.get(position).getId());
        intent.putExtra("playListName", activity.charts.get(position).getName());
        intent.putExtra("playListImgURL", activity.charts.get(position).getImage());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
