/*
 * Starts playback of the pager's whole song list from the tapped position. It then opens the
 * now-playing screen for the same list and position, sliding it up from below.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.streamely.R;
import com.app.streamely.activity.MainActivity;
import com.app.streamely.activity.NowPlayingActivity;

class SongClickListener implements View.OnClickListener {
    final SongPagerAdapter pagerAdapter;
    final int position;

    SongClickListener(SongPagerAdapter adapter, int position) {
        pagerAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) pagerAdapter.context).playSongs(pagerAdapter.songs, position);
        // The context must be MainActivity, because it is cast both to call playSongs and to start
        // this screen for a result under MainActivity.requestCode.
        Intent i = new Intent(pagerAdapter.context, NowPlayingActivity.class);
        i.putExtra("list", pagerAdapter.songs);
        i.putExtra("pos", position);
        ((Activity) pagerAdapter.context).startActivityForResult(i, MainActivity.requestCode );
        ((Activity) pagerAdapter.context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
