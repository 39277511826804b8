/*
 * Each chart tile gets its own listener bound to its index into the static MainActivity.charts
 * list. A click reads that entry and opens the chart screen with a fade-in.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

/**
 * Opens ChartActivity with the chart's id, name and image.
 */
class MainChartClickListener implements View.OnClickListener{
    final MainActivity activity;
    final int index;

    MainChartClickListener(MainActivity mainactivity, int i)
    {
        activity = mainactivity;
        // index must still be within charts at click time, or get throws
        // IndexOutOfBoundsException.
        index = i;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, ChartActivity.class);
        // charts is read three times at the same index, so it must not change between reads.
        intent.putExtra("playListId", MainActivity.charts.get(index).getId());
        intent.putExtra("playListName", MainActivity.charts.get(index).getName());
        intent.putExtra("playListImgURL", MainActivity.charts.get(index).getImage());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
