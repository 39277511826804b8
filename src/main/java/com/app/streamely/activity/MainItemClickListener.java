package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

class MainItemClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int position;
    MainItemClickListener(MainActivity activity, int position) { this.activity = activity; this.position = position; }
    @Override
    public void onClick(View view) {
        // Playback starts before NowPlayingActivity opens. The same latest-releases list and position
        // are also passed as "list" and "pos".
        activity.playSongs(MainActivity.latestReleases, position);
        Intent intent = new Intent(activity, NowPlayingActivity.class);
        intent.putExtra("list", MainActivity.latestReleases);
        intent.putExtra("pos", position);
        // The result comes back to MainActivity under MainActivity.requestCode.
        activity.startActivityForResult(intent,MainActivity.requestCode);
        activity.overridePendingTransition(R.anim.slide_up,R.anim.no_change);
    }
}
