package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

import java.io.Serializable;

class NowPlayingSongDetailClickListener implements View.OnClickListener {
    final NowPlayingActivity activity;

    NowPlayingSongDetailClickListener(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The position must be a valid index into songList, and the Song is passed as Serializable.
        activity.startActivity(new Intent(activity, SongDetailActivity.class).putExtra("song", (Serializable) this.activity.songList.get(this.activity.position)));
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
