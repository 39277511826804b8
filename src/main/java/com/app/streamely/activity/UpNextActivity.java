/*
 * Screen showing a short up-next list built from sample song data, with a toolbar moved below a
 * translucent status bar. onCreate sets the layout, moves the toolbar, finds the list, fills it,
 * and only then wires the close arrow; the list must be found before loadUpNextSongs runs, because
 * that method sets its adapter. Back press and the arrow both leave with the same slide-down
 * animation.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.SongDurationAdapter;
import app.model.Song;

import com.app.streamely.R;
import com.app.streamely.helper.MediaUtils;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class UpNextActivity extends AppCompatActivity {

    private ListView playlistView;

    private ImageView arrowDownView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to this screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Set after the back handling, so the leaving screen slides down while the one underneath
        // stays still.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    private void loadUpNextSongs() {
        // Titles and artist names come from MainActivity's sample lists, so those are filled
        // first. Each lookup uses a random index from MediaUtils.
        MainActivity.initSampleData();
        ArrayList<Song> items = new ArrayList<>();

        // Four songs, each with a fixed length string and a drawable id stored through setRank.
        Song song1 = new Song();
        song1.setTitle(MainActivity.songTitles.get(MediaUtils.randomInt()));
        song1.setArtist(MainActivity.artistNames.get(MediaUtils.randomInt()));
        song1.setLength("00:03:20");
        song1.setRank(R.drawable.music3);


        Song song2 = new Song();
        song2.setTitle(MainActivity.songTitles.get(MediaUtils.randomInt()));
        song2.setArtist(MainActivity.artistNames.get(MediaUtils.randomInt()));
        song2.setLength("00:02:44");
        song2.setRank(R.drawable.music4);

        Song song3 = new Song();
        song3.setTitle(MainActivity.songTitles.get(MediaUtils.randomInt()));
        song3.setArtist(MainActivity.artistNames.get(MediaUtils.randomInt()));
        song3.setLength("00:04:18");
        song3.setRank(R.drawable.music5);


        Song song4 = new Song();
        song4.setTitle(MainActivity.songTitles.get(MediaUtils.randomInt()));
        song4.setArtist(MainActivity.artistNames.get(MediaUtils.randomInt()));
        song4.setLength("00:02:55");
        song4.setRank(R.drawable.music6);


        items.add(song1);
        items.add(song2);
        items.add(song3);
        items.add(song4);
        // The first two songs are added again, so the list shows six rows that refer to four
        // objects.
        items.add(song1);
        items.add(song2);

        SongDurationAdapter arrayAdapter = new SongDurationAdapter(this, R.layout.row_recent_played, items, true);

        playlistView.setAdapter(arrayAdapter);

        // Resizes the list with NowPlayingActivity's helper once the adapter is attached.
        NowPlayingActivity.setListViewHeightBasedOnChildren(playlistView);
    }

    private void setupToolbar() {
        RelativeLayout toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarLayout);

        Window window = this.getWindow();
        // Makes the status bar translucent, so content draws underneath it.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Push the toolbar below the translucent status bar
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        params.setMargins(dpToPx(10), MediaUtils.getStatusBarHeight(this) + dpToPx(10), dpToPx(10), 0);
        // Requests a new layout pass so the changed margins take effect.
        toolbarLayout.requestLayout();
    }

    /**
     * Converts dp to px by multiplying by the screen density and rounding to the nearest pixel.
     * For example, 10 dp at density 1.5 is 15 px, and at density 2.625 it is 26.25, which rounds
     * to 26 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_next);

        setupToolbar();

        playlistView = (ListView) findViewById(R.id.listPlayList);
        // Keeps the list from taking focus.
        playlistView.setFocusable(false);
        arrowDownView = (ImageView) findViewById(R.id.imgArrowDown);

        loadUpNextSongs();

        arrowDownView.setOnClickListener(new UpNextCloseClickListener(this));
    }
}
