/*
 * Play history screen: onCreate loads songs from RecentSongsDatabase, reverses them and shows them
 * in a list, and the same reversed list backs taps, so a row's position is also the playback
 * index. It reuses the static mini-player views of BottomBaseActivity and refreshes them in
 * onSongPlayRequested; onResume shows the bottom bar only while a player exists.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.SongDurationAdapter;
import app.model.Song;

import com.app.streamely.R;
import com.app.streamely.helper.PreferenceHelper;
import com.app.streamely.helper.RecentSongsDatabase;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The whole play history, newest first; a tap plays the history from that song.
 */
public class RecentPlayActivity extends BottomBaseActivity implements AdapterView.OnItemClickListener {

    ListView listView;
    RelativeLayout shadowLayout;
    CircleImageView shadowImage;
    TextView shadowName;
    private TextView miniTitle, miniArtist;
    private ImageView miniCover, miniPlayIcon;

    /**
     * Replaced in onCreate by the database result; the initial empty list only covers the time
     * before that.
     */
    ArrayList<Song> songs = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    int getNavItemId() {
        return R.id.bottom_nav_home;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The screen returned to stays under no_change while this one leaves with slide_left.
        overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_play);

        listView = findViewById(R.id.listRecentPlay);
        shadowLayout = findViewById(R.id.shadow);
        shadowName = findViewById(R.id.txtNameInShadow);
        shadowImage = findViewById(R.id.circleImageInShadow);

        songs = new RecentSongsDatabase(this).getRecentSongs();
        // Reversed in place, so the database's order is flipped for display and for click
        // positions alike.
        Collections.reverse(songs);
        listView.setAdapter(new SongDurationAdapter(this, R.layout.row_recent_played, songs, true));

        findViewById(R.id.imgBack).setOnClickListener(new RecentPlayCloseClickListener(this));
        CircleImageView toolImage = findViewById(R.id.imgUser);
        toolImage.setOnClickListener(new ProfileOpenClickListener(this));
        listView.setOnScrollListener(new RecentPlayScrollListener(this));
        listView.setOnItemClickListener(this);

        // These are static on BottomBaseActivity, so this screen writes to the same view objects
        // as any other screen using them.
        miniTitle = BottomBaseActivity.musicTitleText;
        miniArtist = BottomBaseActivity.artistText;
        miniCover = BottomBaseActivity.bottomMusicImage;
        miniPlayIcon = BottomBaseActivity.playPauseButton;

        // With no stored image both avatars keep their layout default; otherwise each gets its own
        // request with the app icon as placeholder.
        String image = PreferenceHelper.getInstance().getOrDefault("image", "");
        if (!TextUtils.isEmpty(image)) {
            com.squareup.picasso.RequestCreator toolRequest = com.squareup.picasso.Picasso.with(this).load(image);
            toolRequest.placeholder(R.drawable.app_icon);
            toolRequest.into(toolImage);
            com.squareup.picasso.RequestCreator shadowRequest = com.squareup.picasso.Picasso.with(this).load(image);
            shadowRequest.placeholder(R.drawable.app_icon);
            shadowRequest.into(shadowImage);
        }
        shadowName.setText(PreferenceHelper.getInstance().getOrDefault("full_name", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a player the bar is hidden directly on bottomMusicLayout rather than through
        // setBottomVisibility.
        if (player != null) {
            setBottomVisibility(View.VISIBLE);
        } else {
            bottomMusicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pixels the list has scrolled, from its first visible row (rows share one height).
     */
    int getScrollOffset() {
        View first = listView.getChildAt(0);
        if (first == null) return 0;
        // For example, first visible position 3, row height 80 and top -20 give 3 * 80 + 20 = 260
        // px; with no child rows it is 0.
        return listView.getFirstVisiblePosition() * first.getHeight() - first.getTop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Playback starts before Now Playing opens, and the same list and index go in the intent.
        playSongs(songs, position);
        Intent intent = new Intent(this, NowPlayingActivity.class);
        intent.putExtra("list", songs);
        intent.putExtra("pos", position);
        // Started for a result using MainActivity's requestCode.
        startActivityForResult(intent, MainActivity.requestCode);
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    @Override
    public void onSongPlayRequested(ArrayList<Song> list, int position) {
        // The icon reflects isPlaying at the time of the call; list must hold an item at position.
        miniPlayIcon.setImageResource(isPlaying() ? R.drawable.ic_pause_white_24 : R.drawable.ic_play_white_24);
        miniTitle.setText(list.get(position).getTitle());
        miniArtist.setText(list.get(position).getArtist());
        com.squareup.picasso.RequestCreator coverRequest = com.squareup.picasso.Picasso.with(this).load(list.get(position).getImageUrl());
        coverRequest.placeholder(R.drawable.music);
        coverRequest.into(miniCover);
    }
}
