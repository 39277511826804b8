/*
 * Shows the details of one Song received as the serializable "song" extra and lets the user close
 * the screen or start a download. onCreate fixes the order of setup. First the layout is set, the
 * shared Fetch instance is taken and the top bar is pushed below the translucent status bar. Then
 * the song is read, views are bound, data is filled in and listeners are attached last.
 * populateSongData reads both song and the bound views, so it cannot move ahead of either step.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2core.Extras;
import com.tonyodev.fetch2core.MutableExtras;
import app.model.Song;

import com.app.streamely.R;
import com.app.streamely.application.MyApplication;
import com.app.streamely.helper.MediaUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SongDetailActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from the intent and read by populateSongData and buildSongParams.
     */
    Song song;

    /**
     * Extras the download carries; called by DownloadClickListener.
     */
    Extras buildSongParams(Song song) {
        // Keys are filled from getters with different names, following how AlbumSongsListener
        // stores track fields: songID comes from getAlbum, songArtistID from getAudioUrl and
        // songURL from getCoverUrl.
        MutableExtras playParams = new MutableExtras();
        // Song id
        playParams.putString("songID", song.getAlbum());
        // Song name
        playParams.putString("songName", song.getTitle());
        // Song artist
        playParams.putString("songArtist", song.getArtist());
        // Song artist id
        playParams.putString("songArtistID", song.getAudioUrl());
        // Song image
        playParams.putString("songImage", song.getImageUrl());
        // Song URL
        playParams.putString("songURL", song.getCoverUrl());
        return playParams;
    }

    private ImageView songImage;
    private ImageView closeImage;
    private TextView topSongName;
    private TextView songNameText;
    private TextView topArtistName;
    private TextView artistNameText;
    private TextView albumNameText;
    private TextView musicByText;
    private TextView lyricistText;
    private TextView dateText;
    private TextView labelText;
    private TextView durationText;
    private LinearLayout albumLayout;
    private LinearLayout downloadLayout;
    
    /**
     * Package-private and assigned in onCreate before setListeners, so it is already set by the
     * time a download click can occur.
     */
    Fetch downloadManager;
    
    private void bindViews() {
        songImage = findViewById(R.id.imgSong);
        closeImage = findViewById(R.id.imgClose);
        topSongName = findViewById(R.id.txtSongNameTop);
        songNameText = findViewById(R.id.txtSongName);
        topArtistName = findViewById(R.id.txtArtistNameTop);
        artistNameText = findViewById(R.id.txtArtistName);
        albumNameText = findViewById(R.id.txtAlbumName);
        albumLayout = findViewById(R.id.layoutAlbum);
        musicByText = findViewById(R.id.txtMusicBy);
        dateText = findViewById(R.id.txtDate);
        labelText = findViewById(R.id.txtLabel);
        lyricistText = findViewById(R.id.txtLyricist);
        durationText = findViewById(R.id.txtDuration);
        downloadLayout = findViewById(R.id.layoutDownload);
    }
    
    private void setListeners() {
        closeImage.setOnClickListener(new SongDetailBackClickListener(this));
        downloadLayout.setOnClickListener(new DownloadClickListener(this));
    }
    
    private void setupTopLayout() {
        LinearLayout topLayout = findViewById(R.id.layoutTop);
        Window window = getWindow();
        // With a translucent status bar the content starts under it, which is why the margin below
        // includes the status-bar height.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The cast requires layoutTop's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        // For example, a 72 px status bar at density 3 gives 72 + 30 = 102 px of top margin.
        topLayoutParams.setMargins(0, MediaUtils.getStatusBarHeight(this) + dpToPx(10), 0, 0);
        topLayout.requestLayout();
    }
    
    private void populateSongData() {
        RequestCreator imageRequest = Picasso.with(this).load(song.getImageUrl());
        // The placeholder is shown while Picasso loads the image.
        imageRequest.placeholder(R.drawable.music1);
        imageRequest.into(songImage);
        topSongName.setText(song.getTitle());
        songNameText.setText(song.getTitle());
        topArtistName.setText(song.getArtist());
        artistNameText.setText(song.getArtist());
        // Texts come from getters whose names differ from the labels they fill, matching
        // AlbumSongsListener: label from getDuration, music-by from getReleaseDate, lyricist from
        // getGenre and date from getLyrics.
        labelText.setText(song.getDuration());
        musicByText.setText(song.getReleaseDate());
        lyricistText.setText(song.getGenre());
        dateText.setText(song.getLyrics());
        
        // Show the length as "mm:ss" taken from an "hh:mm:ss" or "mm:ss" value
        String length=song.getLength();
        // The last two colon-separated fields are shown. For example, "00:03:45" and "03:45" both
        // become "03:45". A null or colon-free value clears the text.
        if (!TextUtils.isEmpty(length) && length.contains(":")) {
            String[] parts=length.split(":");
            String minutes=parts[parts.length - 2];
            String seconds=parts[parts.length - 1];
            String durationString=minutes + ":" + seconds;
            durationText.setText(durationString);
        } else {
            durationText.setText("");
        }

        // With no genres the whole album row is hidden; otherwise only the first genre's name is
        // shown and becomes clickable.
        if (song.getGenres() == null || song.getGenres().size() == 0) {
            albumLayout.setVisibility(View.GONE);
        } else {
            albumNameText.setText(song.getGenres().get(0).getName());
            albumNameText.setOnClickListener(new SongDetailAlbumClickListener(this));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets its font settings apply to the views
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    
    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
    
    @Override
    public void onBackPressed() {
        finish();
        // Called after finish to replace the default exit transition with slide_down while the
        // screen beneath stays still.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_detail);
        this.downloadManager = MyApplication.getFetch();
        setupTopLayout();
        Intent intent = getIntent();
        song = (Song) intent.getSerializableExtra("song");
        bindViews();
        populateSongData();
        setListeners();
    }

}
