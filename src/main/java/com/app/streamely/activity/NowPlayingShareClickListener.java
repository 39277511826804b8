package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

import java.io.Serializable;

class NowPlayingShareClickListener implements View.OnClickListener {
    final NowPlayingActivity activity;

    NowPlayingShareClickListener(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The position must be a valid index into songList; ShareActivity also gets the type "song".
        activity.startActivity(new Intent(activity, ShareActivity.class).putExtra("song", (Serializable) this.activity.songList.get(this.activity.position)).putExtra("type", "song"));
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
