/*
 * Shows the songs of one playlist or genre, chosen by the intent extras read in onCreate. onCreate
 * binds the views and starts the song request, whose reply goes to PlaylistSongsCallback. It then
 * fills the header artwork and titles, attaches the back, row and scroll listeners, and borrows
 * the mini player views that BottomBaseActivity keeps in static fields. Fields such as songs,
 * durations, songsCountText and the shadow views are package-visible, as are updateTotalTime and
 * applyBlurredBackground, so the helper classes built here with this activity can read and drive
 * them.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.app.streamely.helper.StackBlur;
import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PlaylistActivity extends BottomBaseActivity {
    // Header / content
    private RelativeLayout backgroundLayout;
    private RelativeLayout dotsLayout;
    private ImageView songImage;
    private TextView playlistNameText;
    private TextView headerArtistText;
    TextView songsCountText;
    private TextView timeText;
    NestedListView songsList;
    // Playlist data
    private String playListId;
    private String playListImgUrl;
    private String playListName;
    /**
     * Set from the isGenre extra; when true, both the song endpoint and the header artwork switch
     * to the genre variants.
     */
    boolean genre;
    ArrayList<Song> songs = new ArrayList<>();
    /**
     * Summed by updateTotalTime; each entry must parse as HH:mm:ss, and one that does not is
     * skipped after its ParseException is logged.
     */
    List<String> durations = new ArrayList<>();
    /**
     * These stay null until initMiniPlayer copies the static views, and onSongPlayRequested checks
     * the play button for that.
     */
    private TextView miniTitle;
    private TextView miniArtist;
    private ImageView miniImage;
    private ImageView miniPlayButton;
    NestedScrollView scrollView;
    /**
     * The shadow views form the collapsed header, driven by the scroll listener attached in
     * setClickListeners.
     */
    TextView shadowName;
    RelativeLayout shadowLayout;
    CircleImageView shadowAvatar;
    ShimmerFrameLayout shimmerContainer;

    @Override
    int getNavItemId() {
        return R.id.bottom_nav_home;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit transition so this screen slides out to the left while the one
        // beneath stays still.
        overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        // A missing extra leaves the string null and genre false, so a caller that sets nothing
        // gets the playlist endpoint with a null id.
        playListId = getIntent().getStringExtra("playListId");
        playListImgUrl = getIntent().getStringExtra("playListImgURL");
        playListName = getIntent().getStringExtra("playListName");
        genre = getIntent().getBooleanExtra("isGenre", false);
        // Must follow setContentView, because it looks up toolbarLayout in the inflated layout.
        setupTransparentStatusBar();
        setBottomVisibility(View.VISIBLE);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        scrollView = findViewById(R.id.scrollView);
        shadowLayout = findViewById(R.id.shadow);
        shadowAvatar = findViewById(R.id.circleImageInShadow);
        shadowName = findViewById(R.id.txtNameInShadow);
        backgroundLayout = findViewById(R.id.layout);
        dotsLayout = findViewById(R.id.layoutDots);
        songImage = findViewById(R.id.imgSong);
        playlistNameText = findViewById(R.id.txtPlaylistName);
        headerArtistText = findViewById(R.id.txtArtist);
        songsCountText = findViewById(R.id.txtSongsCount);
        timeText = findViewById(R.id.txtTime);
        songsList = findViewById(R.id.listSongs);
        // Runs after genre is read at the top of onCreate, because loadSongs picks its endpoint
        // from that field.
        loadSongs(playListId);
        populateHeader();
        setClickListeners();
        // Reuses the mini player views held statically by BottomBaseActivity. Until this runs,
        // onSongPlayRequested does nothing.
        initMiniPlayer();
        String avatar = PreferenceHelper.getInstance().getOrDefault("image", "");
        CircleImageView imgUser = findViewById(R.id.imgUser);
        // With no stored image the shadow avatar keeps its layout image; the imgUser view found
        // above is not given the avatar here.
        if (!TextUtils.isEmpty(avatar)) {
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(avatar);
            request.placeholder(R.drawable.app_icon);
            request.into(shadowAvatar);
        }
        // This runs after populateHeader, so the shadow title ends up as the stored full name,
        // replacing the playlist name written there.
        shadowName.setText(PreferenceHelper.getInstance().getOrDefault("full_name", "") );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a player present, the bar is shown and a 150 dp spacer is kept under the content
        // (300 px at density 2.0). Otherwise the bar is hidden and the spacer shrinks to 80 dp.
        if (BottomBaseActivity.player != null) {
            setBottomVisibility(View.VISIBLE);
            setViewBelowHeight(150);
            return;
        }
        bottomMusicLayout.setVisibility(View.GONE);
        setViewBelowHeight(80);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The id is appended to the URL unchanged. An IOException is only logged, so the list then
     * stays empty with no retry.
     */
    private void loadSongs(String str) {
        RequestHelper requestHelper = new RequestHelper(this);
        requestHelper.callback = new PlaylistSongsCallback(this);
        try {
            StringBuilder sb;
            if (genre) {
                sb = new StringBuilder();
                sb.append("http://api.example/musicApp/api/v1/genre-songs/");
                sb.append(str);
                requestHelper.sendGet(sb.toString());
                return;
            }
            sb = new StringBuilder();
            sb.append("http://api.example/musicApp/api/v1/playlist-songs/");
            sb.append(str);
            requestHelper.sendGet(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initMiniPlayer() {
        // Static views are shared with the other BottomBaseActivity screens, so changes made here
        // show in whichever screen holds them.
        miniTitle = BottomBaseActivity.musicTitleText;
        miniArtist = BottomBaseActivity.artistText;
        miniImage = BottomBaseActivity.bottomMusicImage;
        miniPlayButton = BottomBaseActivity.playPauseButton;
    }

    private void setClickListeners() {
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new PlaylistBackListener(this));
        ((ImageView) findViewById(R.id.imgBackInShadow)).setOnClickListener(new PlaylistCloseListener(this));
        songsList.setOnItemClickListener(new PlaylistItemClickListener(this));
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new PlaylistHeaderScrollListener(this));
    }

    @Override
    public int dpToPx(int i) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return Math.round(((float) i) * getResources().getDisplayMetrics().density);
    }

    // Translucent status bar, toolbar pushed below it
    private void setupTransparentStatusBar() {
        // The translucent status bar lets content draw under it, so the toolbar's top margin
        // becomes the status bar height plus 10 dp.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.toolbarLayout);
        // This cast requires the toolbar's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.setMargins(dpToPx(10), MediaUtils.getStatusBarHeight(this) + dpToPx(10), dpToPx(10), 0);
        relativeLayout.requestLayout();
    }

    private void populateHeader() {
        playlistNameText.setText(playListName);
        headerArtistText.setText("MusicApp");
        shadowName.setText(playListName);
        // Genre screens use the bundled image, shown sharp in the header and blurred behind it,
        // and skip any network load.
        if (genre) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.genre_img);
            songImage.setImageBitmap(bitmap);
            // Passes 100 as the last argument, where applyBlurredBackground passes 70 for
            // downloaded covers.
            Bitmap blur = StackBlur.blur(bitmap, 1.0f, 100);
            backgroundLayout.setBackground(new BitmapDrawable(getResources(), blur));
            return;
        }
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(playListImgUrl);
        request.placeholder(R.drawable.music);
        // The non-genre cover loads asynchronously into PlaylistImageTarget, with the music
        // drawable shown until it arrives.
        request.into(new PlaylistImageTarget(this));
    }

    // Sums the HH:mm:ss durations of all songs and shows the total
    final void updateTotalTime() {
        // Parsing uses the default time zone, and the cleared calendar gives that zone's epoch, so
        // subtracting it leaves a pure duration. For example, "00:03:25" gives 205000 ms.
        DateFormat format = new SimpleDateFormat("HH:mm:ss");
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        calendar.clear();
        long timeInMillis = calendar.getTimeInMillis();
        long total = 0;
        for (String duration : durations) {
            try {
                total += format.parse(duration).getTime() - timeInMillis;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Division truncates leftover milliseconds, so an empty durations list or only unparseable
        // entries shows "0 Sec".
        long seconds = total / 1000;
        // Hours fold into minutes: 3700 s shows "61 Min 40 Sec". Exactly 60 s shows "1 Min 0 Sec".
        if (seconds >= 60) {
            long minutes = seconds / 60;
            seconds %= 60;
            timeText.setText(minutes + " Min " + seconds + " Sec");
            return;
        }
        timeText.setText(seconds + " Sec");
    }

    public void setViewBelowHeight(int i) {
        // The height is given in dp; the layout must contain viewBelow, or the getLayoutParams
        // call fails on null.
        View viewBelow = findViewById(R.id.viewBelow);
        ViewGroup.LayoutParams layoutParams = viewBelow.getLayoutParams();
        layoutParams.height = dpToPx(i);
        viewBelow.requestLayout();
    }

    /**
     * Takes a loaded cover and puts it sharp on the header image and shadow avatar, with a blurred
     * copy as the background.
     */
    void applyBlurredBackground(Bitmap bitmap) {
        Bitmap blur = StackBlur.blur(bitmap, 1.0f, 70);
        songImage.setImageBitmap(bitmap);
        shadowAvatar.setImageBitmap(bitmap);
        backgroundLayout.setBackground(new BitmapDrawable(getResources(), blur));
    }

    @Override
    public void onSongPlayRequested(ArrayList<Song> list, int position) {
        // A null button means initMiniPlayer found no static views, so the request is ignored.
        // Otherwise position must be a valid index into list.
        if (miniPlayButton != null) {
            Log.e("Neslist", "screen");
            // The icon follows isPlaying() at the moment of the call, showing pause while playing
            // and play otherwise.
            miniPlayButton.setImageResource(isPlaying() ? R.drawable.ic_pause_white_24
                    : R.drawable.ic_play_white_24);
            miniTitle.setText(list.get(position).getTitle());
            miniArtist.setText(list.get(position).getArtist());
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(list.get(position).getImageUrl());
            request.placeholder(R.drawable.music);
            request.into(miniImage);
        }
    }
}
