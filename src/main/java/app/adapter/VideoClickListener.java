/*
 * Opens the video player on a tap, passing the pager's whole clip list and the tapped position,
 * and slides the new screen up. The adapter's context must be an Activity for both the start call
 * and the transition call.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.streamely.R;
import com.app.streamely.activity.VideoPlayActivity;

class VideoClickListener implements View.OnClickListener {
    final VideoPagerAdapter adapter;
    final int position;

    VideoClickListener(VideoPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((Activity) adapter.context).startActivity(new Intent(adapter.context, VideoPlayActivity.class).putExtra("list", adapter.videos).putExtra("pos", position));
        ((Activity) adapter.context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
