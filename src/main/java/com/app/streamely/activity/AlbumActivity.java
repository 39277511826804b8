/*
 * Shows one album, identified by the "albumID" intent extra, with its songs, total duration,
 * favourite toggle and the shared bottom player bar. onCreate binds the views of the playlist
 * layout, starts the album-info request handled by AlbumSongsListener, copies the bottom-player
 * views from BottomBaseActivity and wires the listeners. songs and durations hold the album's
 * data, and updateTotalDuration turns durations into the text of durationText. onSongPlayRequested
 * refreshes the bottom bar when playback is requested, and onResume sizes the spacer at the end of
 * the screen depending on whether a player exists.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.model.Song;
import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.helper.MediaUtils;
import com.app.streamely.helper.PreferenceHelper;
import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AlbumActivity extends BottomBaseActivity {

    RelativeLayout backgroundLayout, shadowLayout;
    ImageView  heartImage,songImage;
    NestedScrollView scrollView;
    private TextView albumArtistText;
    TextView shadowNameText,playlistNameText,songsCountText;
    boolean isFavourite;
    NestedListView songListView;
    private TextView durationText;
    String albumId;
    private TextView bottomTitleText, bottomArtistText;
    CircleImageView shadowCircleImage;
    private ImageView bottomImage, bottomPlayPauseImage;


    ShimmerFrameLayout shimmerLayout;

    ArrayList<Song> songs=new ArrayList<>();
    /**
     * Each entry is one track length in HH:mm:ss form, the format updateTotalDuration parses.
     */
    List<String> durations =new ArrayList<>();



    /**
     * Each duration is parsed as a time of day on the epoch date in the default time zone. The
     * epoch start in that same zone is subtracted, which leaves the length in ms. For example,
     * "00:03:25" and "00:04:05" give 205000 + 245000 = 450000 ms, or 450 s, shown as "7 Min 30
     * Sec". Hours fold into minutes, so "01:02:00" shows "62 Min 0 Sec". An empty list shows "0
     * Sec", and entries that fail to parse are skipped.
     */
    final void updateTotalDuration(){
        long sum=0;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        long startTime;

        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        calendar.clear();
        startTime = calendar.getTimeInMillis();

        for(String duration: durations){
            Date date = null;
            try {
                date = format.parse(duration);
                sum+=date.getTime()-startTime;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        long seconds = sum / 1000;
        long min = 0;
        if (seconds >= 60){
            min = seconds / 60;
            seconds = seconds % 60;
            durationText.setText(min+" Min "+seconds+" Sec");
        }else
            durationText.setText(seconds+" Sec");

    }




    /**
     * Sends album_id and user_id as a form, and AlbumFavListener handles the reply. The stored
     * userId falls back to "1" when none is saved. The same call serves both adding and removing,
     * since it carries no direction flag.
     */
    void toggleFavourite(String id){
        String userId= PreferenceHelper.getInstance().getOrDefault("userId","1");
        okhttp3.FormBody.Builder params=RequestHelper.buildFormParams(new String[]{"album_id","user_id"},new String[]{id,userId});
        RequestHelper helper=new RequestHelper(this);
        helper.callback=new AlbumFavListener(this);
        try { helper.sendFormPost("http://api.example/musicApp/api/v1/add-remove-albums-from-favourites",params); } catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Picasso hands the loaded image to AlbumArtCallback rather than to an ImageView, so that
     * callback decides where the bitmap goes.
     */
    void loadAlbumImage(String url){
        com.squareup.picasso.RequestCreator request=com.squareup.picasso.Picasso.with(this).load(url);
        request.placeholder(R.drawable.music);
        request.into(new AlbumArtCallback(this));
    }

    /**
     * Copies the static bottom-bar views from BottomBaseActivity into fields. They may still be
     * null, which is why onSongPlayRequested checks before using them.
     */
    private void bindBottomPlayer(){
        bottomTitleText=BottomBaseActivity.musicTitleText;
        bottomArtistText=BottomBaseActivity.artistText;
        bottomImage=BottomBaseActivity.bottomMusicImage;
        bottomPlayPauseImage=BottomBaseActivity.playPauseButton;
    }


    /**
     * albumId is appended to the request path, so a missing extra sends the text null.
     */
    private void loadAlbumInfo(){
        RequestHelper helper=new RequestHelper(this);
        helper.callback=new AlbumSongsListener(this);
        try { helper.sendGet("http://api.example/musicApp/api/v1/album-info/"+albumId); } catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Must run after onCreate has assigned songListView and scrollView. The scroll listener is
     * registered on the view tree observer, so it is called on scroll changes anywhere in that
     * tree.
     */
    private void setListeners(){
        final ImageView backImage = findViewById(R.id.imgBack);
        final ImageView closeImage = findViewById(R.id.imgBackInShadow);
        backImage.setOnClickListener(new AlbumBackClickListener(this));
        closeImage.setOnClickListener(new AlbumCloseClickListener(this));
        songListView.setOnItemClickListener(new AlbumItemClickListener(this));
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new AlbumScrollListener(this));
        findViewById(R.id.layoutHeart).setOnClickListener(new AlbumImageClickListener(this));
    }

    /**
     * Leaves room under the translucent status bar with a top margin of the status bar height plus
     * 10 dp, and 10 dp on each side. The cast requires toolbarLayout's parent to be a
     * LinearLayout.
     */
    private void setupToolbar( ){
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        final RelativeLayout layout=findViewById(R.id.toolbarLayout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        int rightMargin = dpToPx(10);
        params.setMargins(dpToPx(10), MediaUtils.getStatusBarHeight(this)+dpToPx(10), rightMargin, 0);
        layout.requestLayout();
    }



    @Override
    public void onSongPlayRequested(ArrayList<Song> mediaFiles, int currentPosition) {
        // Only the play/pause view is checked, on the basis that the other bottom views were bound
        // together with it. currentPosition must be a valid index into mediaFiles.
        if (bottomPlayPauseImage != null) {
            Log.e("Neslist","screen");
            // The icon shows pause while playing and play otherwise, based on isPlaying at the
            // moment of the call.
            bottomPlayPauseImage.setImageResource(isPlaying() ? R.drawable.ic_pause_white_24 : R.drawable.ic_play_white_24);
            bottomTitleText.setText(mediaFiles.get(currentPosition).getTitle());
            bottomArtistText.setText(mediaFiles.get(currentPosition).getArtist());
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(mediaFiles.get(currentPosition).getImageUrl());
            request.placeholder(R.drawable.music);
            request.into(bottomImage);
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public int dpToPx(int dp) {
        // Rounds dp times density; for example, 150 dp at density 3.0 gives 450 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * height is given in dp and converted here, and requestLayout makes the new height take
     * effect.
     */
    public void setViewBelowHeight(int height){
        View view=findViewById(R.id.viewBelow);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height=dpToPx(height);
        view.requestLayout();
    }

    @Override
    int getNavItemId() {
        // Reports the home item as the bottom-navigation entry for this screen.
        return R.id.bottom_nav_home;
    }

    @Override
    public void onBackPressed() {
        // super closes the activity first, then the slide_left animation replaces the default
        // exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the playlist layout, so all the ids looked up below come from activity_playlist.
        setContentView(R.layout.activity_playlist);
        setupToolbar();
        setBottomVisibility(View.VISIBLE);
        albumId =getIntent().getStringExtra("albumID");
        shimmerLayout=findViewById(R.id.shimmer_view_container);
        backgroundLayout = findViewById(R.id.layout);
        songImage = findViewById(R.id.imgSong);
        albumArtistText = findViewById(R.id.txtArtist);
        playlistNameText=findViewById(R.id.txtPlaylistName);
        songsCountText = findViewById(R.id.txtSongsCount);
        durationText = findViewById(R.id.txtTime);
        heartImage = findViewById(R.id.imgHeart);
        songListView = findViewById(R.id.listSongs);
        shadowLayout=findViewById(R.id.shadow);
        scrollView=findViewById(R.id.scrollView);
        shadowCircleImage=findViewById(R.id.circleImageInShadow);
        shadowNameText=findViewById(R.id.txtNameInShadow);

        // The heart container is made visible explicitly on this screen, since the favourite
        // toggle is wired to it in setListeners.
        findViewById(R.id.layoutHeart).setVisibility(View.VISIBLE);
        loadAlbumInfo();
        bindBottomPlayer();
        setListeners();

        // The shadow header shows the stored user image and full name. Without a stored image, the
        // view keeps whatever the layout gives it.
        String image = PreferenceHelper.getInstance().getOrDefault("image", "");
        if (!TextUtils.isEmpty(image)){
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(image);
            request.placeholder(R.drawable.app_icon);
            request.into(shadowCircleImage);
        }
        shadowNameText.setText(PreferenceHelper.getInstance().getOrDefault("full_name",""));


    }



    @Override
    protected void onResume() {
        super.onResume();
        // The spacer is 80 dp without a player and 150 dp when one exists, leaving room for the
        // visible bottom bar.
        int marginBottom=80;
        if (player!=null){
            setBottomVisibility(View.VISIBLE);
            marginBottom=150;
        }else {
            bottomMusicLayout.setVisibility(View.GONE);
        }
        setViewBelowHeight(marginBottom);
    }
}
