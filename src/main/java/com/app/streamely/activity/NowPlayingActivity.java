/*
 * Full-screen player for a song list passed in the intent ("list", "pos"), or for a single
 * "songID" when no list is given. It registers itself as BottomBaseActivity's shared playback
 * listener, so the shared player calls onSelected when the track changes, and clears that link in
 * onDestroy. loadCurrentSong binds the visible song, resets the reviews, related songs and
 * totalRating, then posts a track-info request whose SongInfoCallback gets the activity.
 * parseSong, parseComments and parseRelatedSongs are package-visible helpers that fill those
 * shared lists and the rating sum. A Handler-posted ProgressUpdateTask redraws the seek bar and
 * time labels from BottomBaseActivity's static player state.
 */
package com.app.streamely.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;

import app.model.Comment;
import app.model.Genre;
import app.model.Song;
import app.network.RequestHelper;
import app.adapter.ReviewAdapter;
import app.adapter.SongDurationAdapter;

import com.app.streamely.R;
import com.app.streamely.helper.CustomRatingBar;
import com.app.streamely.helper.MediaUtils;
import com.app.streamely.helper.PreferenceHelper;
import com.app.streamely.helper.StackBlur;
import com.app.streamely.helper.CurrentSongListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NowPlayingActivity extends BottomBaseActivity implements CurrentSongListener {

    private RelativeLayout heroLayout;
    private TabLayout tabLayout;

    LinearLayout listenLayout;
    RelativeLayout reviewLayout;
    private RelativeLayout heartLayout;
    RelativeLayout relatedLayout;

    RelativeLayout shadowLayout;

    private NestedListView reviewsList;
    ListView relatedList;

    private ImageView arrowDownButton;
    private ImageView upNextButton;
    private ImageView shareButton;
    private ImageView detailsButton;
    private ImageView addToButton;

    private CardView writeReviewCard;
    private ImageView albumImage;
    ImageView roundPlayPauseButton;
    ImageView heartButton;
    private ImageView nextSongButton;
    private ImageView prevSongButton;

    private TextView songNameText;
    private TextView songArtistText;
    TextView averageRatingText;
    private TextView numReviewsText;

    private AppCompatSeekBar musicSeekBar;

    private TextView currentMinutesText;
    private TextView currentSecondsText;
    private TextView totalMinutesText;
    private TextView totalSecondsText;

    private CustomRatingBar ratingBar;

    AdView adView;

    /**
     * Holds the queue; position indexes it, and bindSong and loadCurrentSong assume it is in range
     * when the list is non-empty.
     */
    ArrayList<Song> songList = new ArrayList<>();
    int position = 0;

    private ArrayList<Song> relatedSongs = new ArrayList<>();
    ReviewAdapter reviewAdapter;
    SongDurationAdapter relatedAdapter;
    ArrayList<Comment> reviews = new ArrayList<>();

    /**
     * Replaced in onCreate by the stored "userId" preference, which itself falls back to "1".
     */
    private String userId = "1";
    Runnable progressUpdater;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onSelected(int selectedPosition) {

        // The track is reloaded only when the selection really changes; reselecting the current
        // index just refreshes the play/pause icon below.
        if (selectedPosition != position) {
            position = selectedPosition;
            loadCurrentSong();
        } else {
            position = selectedPosition;
        }

        roundPlayPauseButton.setImageResource(isPlaying() ? R.drawable.ic_pause_round_24 : R.drawable.ic_play_round_white_24);
    }

    @Override
    public int dpToPx(int dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5, which becomes 28.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onSongPlayRequested(ArrayList<Song> songList, int pos) {
    }

    @Override
    int getNavItemId() {
        Log.e("MAKICH", "fa");
        return R.id.bottom_nav_home;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPlayerUi();
        roundPlayPauseButton.setImageResource(isPlaying() ? R.drawable.ic_pause_round_24 : R.drawable.ic_play_round_white_24);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("DESTROYED", "dfas");
        // Undoes the registration made in onCreate, so playback callbacks no longer reach this
        // destroyed instance.
        BottomBaseActivity.sharedPlaybackListener = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1001 with a "data" extra is handled; the new review is put at the top
        // of the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && data != null && data.hasExtra("data")) {
            Comment comment = (Comment) data.getSerializableExtra("data");
            reviews.add(0, comment);
            reviewAdapter.notifyDataSetChanged();

            // A Comment stores its rating in its url field, as parseComments does. A non-numeric
            // value throws NumberFormatException here.
            totalRating = totalRating + Double.parseDouble(comment.getUrl());

            int size = reviews.size();

            // Example: sum 8.0 over 2 reviews plus a new 5 gives 13.0 / 3 = 4.333, shown as "4.3".
            String rating = new DecimalFormat("0.0").format(totalRating / (double)size);

            averageRatingText.setText(rating);
            numReviewsText.setText(size + " Reviews");
            // The bar is set from the rounded text so star value and label always agree.
            ratingBar.setRating(Float.parseFloat(rating));
        }
    }

    @Override
    public void onBackPressed() {
        // The caller always receives RESULT_OK, with a fixed "test" extra.
        setResult(Activity.RESULT_OK, new Intent().putExtra("test", "test"));
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    /**
     * Opens a bottom sheet whose seek bar spans 0 to the music stream's maximum volume and starts
     * at the current level. VolumeSeekListener receives the same AudioManager to apply changes.
     */
    final void showVolumeSheet() {
        View dialogView = getLayoutInflater().inflate(R.layout.bottom_volume, null);
        BottomSheetDialog dialog = new BottomSheetDialog(NowPlayingActivity.this);
        dialog.setContentView(dialogView);
        AppCompatSeekBar seekBar = dialog.findViewById(R.id.seekBar);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        seekBar.setMax(maxVolume);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        seekBar.setProgress(curVolume);

        seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, audioManager));

        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now_playing);

        userId = PreferenceHelper.getInstance().getOrDefault("userId", "1");
        // Makes this activity the target of the shared player's selection callbacks until
        // onDestroy.
        BottomBaseActivity.sharedPlaybackListener = this;

        // The base class's mini player and bottom navigation are hidden because this screen shows
        // the full controls.
        bottomMusicLayout.setVisibility(View.GONE);
        bottomNavigation.setVisibility(View.GONE);

        // This may be null; loadCurrentSong then falls back to the "songID" extra.
        songList = (ArrayList<Song>) getIntent().getSerializableExtra("list");
        position = getIntent().getIntExtra("pos", 0);

        setupToolbar();

        arrowDownButton = (ImageView) findViewById(R.id.imgArrowDown);

        reviewLayout = (RelativeLayout) findViewById(R.id.layoutReview);
        heartLayout = (RelativeLayout) findViewById(R.id.layoutHeart);
        relatedLayout = (RelativeLayout) findViewById(R.id.layoutRelated);
        shadowLayout = (RelativeLayout) findViewById(R.id.layoutShadow);
        upNextButton = (ImageView) findViewById(R.id.imgUpNext);
        shareButton = (ImageView) findViewById(R.id.imgShare);
        detailsButton = (ImageView) findViewById(R.id.imgDetails);
        addToButton = (ImageView) findViewById(R.id.imgAddTo);
        heartButton = (ImageView) findViewById(R.id.imgHeart);
        roundPlayPauseButton = (ImageView) findViewById(R.id.imgPlayPause1);
        nextSongButton = (ImageView) findViewById(R.id.imgNextSong);
        prevSongButton = (ImageView) findViewById(R.id.imgPrevSong);
        songArtistText = (TextView) findViewById(R.id.txtArtist1);
        averageRatingText = (TextView) findViewById(R.id.txtAverageRating);
        numReviewsText = (TextView) findViewById(R.id.txtNumReviews);
        writeReviewCard = (CardView) findViewById(R.id.cardWriteReview);

        albumImage = (ImageView) findViewById(R.id.imgSong1);
        musicSeekBar = (AppCompatSeekBar) findViewById(R.id.musicSeekBar);
        heroLayout = (RelativeLayout) findViewById(R.id.layout);

        currentMinutesText = (TextView) findViewById(R.id.txtCurrentMinutes);
        currentSecondsText = (TextView) findViewById(R.id.txtCurrentSeconds);
        totalMinutesText = (TextView) findViewById(R.id.txtTotalMinutes);
        totalSecondsText = (TextView) findViewById(R.id.txtTotalSeconds);

        songNameText = (TextView) findViewById(R.id.txtSongName1);

        reviewsList = (NestedListView) findViewById(R.id.listReviews);
        relatedList = (ListView) findViewById(R.id.listRelated);

        ratingBar = (CustomRatingBar) findViewById(R.id.rating_bar);

        adView = (AdView) findViewById(R.id.adView);

        tabLayout = (TabLayout) findViewById(R.id.tabsNowPlaying);
        listenLayout = (LinearLayout) findViewById(R.id.layoutNpListen);

        setupTabs();

        // The Handler is created on the UI thread, and a delay of 0 runs the progress task on the
        // next loop pass.
        final Handler handler = new Handler();
        progressUpdater = new ProgressUpdateTask(NowPlayingActivity.this, handler);
        handler.postDelayed(progressUpdater, 0);

        // The adapters wrap the same lists that loadTrackInfo clears and the parse helpers fill,
        // so each change needs notifyDataSetChanged.
        reviewAdapter = new ReviewAdapter(NowPlayingActivity.this, R.layout.row_review, reviews);
        reviewsList.setAdapter(reviewAdapter);
        relatedAdapter = new SongDurationAdapter(NowPlayingActivity.this, R.layout.row_recent_played, relatedSongs, false);
        relatedList.setAdapter(relatedAdapter);

        // This has to follow adapter creation, because loadTrackInfo calls notifyDataSetChanged on
        // both adapters.
        loadCurrentSong();
        setupClickListeners();

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Add a test device to show Test Ads
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestBuilder.addTestDevice("C6EB74411C290F2BBEF2A2CE966E3685");

        AdRequest adRequest = adRequestBuilder.build();
        adView.setAdListener(new AdCallback(this));

        adView.loadAd(adRequest);
    }

    private void setupToolbar() {
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.toolbarLayout);

        // With a translucent status bar the layout starts under the status bar, so the toolbar's
        // top margin adds the status bar height to 10dp.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        params.setMargins(dpToPx(10), MediaUtils.getStatusBarHeight(NowPlayingActivity.this) + dpToPx(10), dpToPx(10), 0);
        toolbar.requestLayout();
    }

    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText("REVIEWS"));
        tabLayout.addTab(tabLayout.newTab().setText("LISTEN"));
        tabLayout.addTab(tabLayout.newTab().setText("RELATED"));

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_textview, null);

            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(tv);
        }

        // LISTEN is selected before the listener is attached, so this initial selection does not
        // reach NowPlayingTabListener.
        tabLayout.getTabAt(1).select();
        tabLayout.addOnTabSelectedListener(new NowPlayingTabListener(this));
    }

    private void setupClickListeners() {
        arrowDownButton.setOnClickListener(new NowPlayingCloseClickListener(this));
        upNextButton.setOnClickListener(new NowPlayingUpNextClickListener(this));
        shareButton.setOnClickListener(new NowPlayingShareClickListener(this));
        detailsButton.setOnClickListener(new NowPlayingSongDetailClickListener(this));
        addToButton.setOnClickListener(new NowPlayingAddToClickListener(this));
        writeReviewCard.setOnClickListener(new NowPlayingReviewClickListener(this));
        musicSeekBar.setOnSeekBarChangeListener(new NowPlayingSeekBarListener(this));

        // Play/pause, next and previous go straight to the base class's playback methods.
        roundPlayPauseButton.setOnClickListener(v -> togglePlayPause());
        nextSongButton.setOnClickListener(v -> playNext());
        prevSongButton.setOnClickListener(v -> playPrevious());

        heartLayout.setOnClickListener(new NowPlayingFavouriteClickListener(this));

        ImageView volumeButton = (ImageView) findViewById(R.id.imgVolume);
        volumeButton.setOnClickListener(new NowPlayingVolumeClickListener(this));
    }

    private void loadCurrentSong() {
        boolean fromLocalList = false;
        String trackId;

        if(songList != null && songList.size() > 0)
        {
            bindSong();
            // The album field carries the track id, since parseSong fills it from "id".
            trackId = songList.get(position).getAlbum();
            fromLocalList = true;
        }
        else
        {
            trackId = getIntent().getStringExtra("songID");
        }

        // fromLocalList tells SongInfoCallback whether the song was already bound from the list.
        loadTrackInfo(trackId, fromLocalList);
    }

    final void bindSong() {
        NowPlayingBitmapCallback bitmapCallback = new NowPlayingBitmapCallback(NowPlayingActivity.this);
        // Picasso keeps its Target only weakly, so tagging the view holds the callback until the
        // bitmap arrives.
        albumImage.setTag(bitmapCallback);

        com.squareup.picasso.RequestCreator currentPicasso = com.squareup.picasso.Picasso.with(NowPlayingActivity.this).load(songList.get(position).getImageUrl());
        currentPicasso.resize(300, 300);
        currentPicasso.centerCrop();
        currentPicasso.placeholder(R.drawable.music);
        currentPicasso.into(bitmapCallback);
        // A plays value of 1 marks a favourite, as parseSong fills it from "isTrackFav".
        heartButton.setImageResource(songList.get(position).getPlays() == 1 ? R.drawable.ic_for_you_heart_pink_24 : R.drawable.ic_heart_fill_white_24);
        songNameText.setText(songList.get(position).getTitle());
        songArtistText.setText(songList.get(position).getArtist());
    }

    // Shows the artwork and uses a blurred copy of it as the header background.
    void setBlurredArtwork(Bitmap bitmap) {
        Bitmap blurred = StackBlur.blur(bitmap, 1.0F, 70);
        albumImage.setImageBitmap(bitmap);
        heroLayout.setBackground(new BitmapDrawable(getResources(), blurred));
    }

    /**
     * Sum of the current track's review ratings. loadTrackInfo resets it, parseComments and
     * onActivityResult add to it, and updateRating divides it.
     */
    private double totalRating = 0;
    final void updateRating(int count) {
        // A count of 0 shows "0.0" instead of dividing by zero. For example, 13.0 over 3 gives
        // "4.3".
        String rating = new DecimalFormat("0.0").format(count > 0 ? totalRating / (double) count : 0);
        averageRatingText.setText(rating);
        numReviewsText.setText(count + " Reviews");
        ratingBar.setRating(Float.parseFloat(rating));
    }

    private void loadTrackInfo(String id, boolean fromLocal) {
        // Everything from the previous track is cleared first, so its reviews, related songs and
        // rating never mix with the new track's.
        totalRating = 0;
        relatedSongs.clear();
        reviews.clear();
        relatedAdapter.notifyDataSetChanged();
        reviewAdapter.notifyDataSetChanged();

        okhttp3.FormBody.Builder formData = RequestHelper.buildFormParams(
                new String[]
                        {
                                "track_id",
                                "user_id"
                        },
                new String[]
                        {
                                id,
                                userId
                        });

        RequestHelper helper = new RequestHelper(NowPlayingActivity.this);
        helper.callback = new SongInfoCallback(NowPlayingActivity.this, fromLocal);
        // A failed send is only logged; the screen keeps the empty lists.
        try {
            helper.sendFormPost("http://backend.example/musicApp/api/v1/get-track-info", formData);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    ArrayList<Song> parseSong(JSONObject object)
    {
        // Always returns a one-element list holding the parsed song.
        ArrayList<Song> list = new ArrayList<>();

        Song song = new Song();
        song.setAlbum(object.optString("id"));
        song.setPlays(object.optInt("isTrackFav"));
        song.setTitle(object.optString("title"));
        song.setArtist(object.optString("artist"));
        song.setAudioUrl(object.optString("artist_id"));
        // Relative paths in the response are prefixed with the server's base address.
        song.setCoverUrl("http://music-backend.example/musicApp/" + object.optString("lyrics"));
        song.setLength(object.optString("duration"));
        song.setDuration(object.optString("label"));
        song.setLyrics(object.optString("release_date"));
        song.setReleaseDate(object.optString("music_by"));
        song.setGenre(object.optString("lyricist"));
        song.setImageUrl("http://music-backend.example/musicApp/" + object.optString("image"));

        JSONArray albums = object.optJSONArray("album");
        ArrayList<Genre> genres = new ArrayList<>();

        // A missing "album" array yields an empty genre list.
        for(int i = 0; albums != null && i < albums.length(); i++)
        {
            JSONObject albumObject = albums.optJSONObject(i);

            Genre genre = new Genre();
            genre.setId(albumObject.optString("album_id"));
            genre.setName(albumObject.optString("name"));
            genre.setImage("http://music-backend.example/musicApp/" + albumObject.optString("image"));

            genres.add(genre);
        }

        song.setGenres(genres);
        list.add(song);
        return list;
    }

    final void showPlaybackProgress() {
        // Progress values are read from static fields that the shared player updates.
        musicSeekBar.setProgress(BottomBaseActivity.progress);
        musicSeekBar.setSecondaryProgress(BottomBaseActivity.secondaryProgress);

        long dur = BottomBaseActivity.player == null ? 0 : BottomBaseActivity.player.getDuration();
        long pos = BottomBaseActivity.player != null ? BottomBaseActivity.player.getCurrentPosition() : 0;

        // Milliseconds are split into two-digit minutes and seconds: 215000 ms is 215 s, shown as
        // 03 and 35.
        long dursec = dur / 1000;
        long dm = dursec / 60;
        long ds = dursec % 60;

        long possec = pos / 1000;
        long pm = possec / 60;
        long ps = possec % 60;

        currentMinutesText.setText(String.format("%02d", pm));
        currentSecondsText.setText(String.format("%02d", ps));
        totalMinutesText.setText(String.format("%02d", dm));
        totalSecondsText.setText(String.format("%02d", ds));
    }

    // Sets the list's height to the sum of its rows so it can sit inside a scrolling parent.
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Rows are measured against the list's current width, with no height limit.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as the convertView so the adapter may reuse it.
            listItem = listAdapter.getView(i, listItem, listView);
            if(i == 0)
            {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Each gap between rows adds one divider: 3 rows of 100px with 2px dividers give 304px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }

    /**
     * Appends to reviews and adds each rating to totalRating without clearing; loadTrackInfo does
     * the reset.
     */
    void parseComments(JSONArray data) {
        for(int j = 0; j < data.length(); j++)
        {
            JSONObject object = data.optJSONObject(j);
            Comment comment = new Comment();
            comment.setId(object.optString("comment_id"));
            // The like-count field carries the formatted date_added value.
            comment.setLikeCount(formatDate(object.optString("date_added")));

            comment.setAvatar(object.optString("user_id"));
            comment.setAuthor(object.optString("user_name"));
            comment.setText(object.optString("comment"));
            comment.setDate(object.optString("user_name"));
            comment.setUrl(object.optString("rating"));
            comment.setImage(object.optString("title"));
            comment.setReply("http://music-backend.example/musicApp/" + object.optString("user_image"));

            // A missing or non-numeric "rating" throws NumberFormatException and stops the loop
            // partway through.
            double rating = Double.parseDouble(object.optString("rating"));
            totalRating += rating;

            reviews.add(comment);
        }
    }

    /**
     * Posts the song and user ids to the favourites endpoint; FavoriteCallback handles the reply.
     */
    void toggleFavourite(String trackId) {
        okhttp3.FormBody.Builder formData = RequestHelper.buildFormParams(
                new String[]
                        {
                                "song_id",
                                "user_id"
                        },
                new String[]
                        {
                                trackId,
                                userId
                        });

        RequestHelper helper = new RequestHelper(NowPlayingActivity.this);
        helper.callback = new FavoriteCallback(NowPlayingActivity.this);
        try {
            helper.sendFormPost("http://backend.example/musicApp/api/v1/add-remove-songs-from-favourites", formData);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to relatedSongs, reading fields the same way parseSong does.
     */
    void parseRelatedSongs(JSONArray data) {
        for(int j = 0; j < data.length(); j++) {
            // At most ten related songs are kept.
            if (j == 10)
                break;

            JSONObject object = data.optJSONObject(j);
            Song song = new Song();

            song.setAlbum(object.optString("id"));
            song.setPlays(object.optInt("isTrackFav"));
            song.setTitle(object.optString("title"));
            song.setArtist(object.optString("artist"));
            song.setAudioUrl(object.optString("artist_id"));
            song.setCoverUrl("http://music-backend.example/musicApp/" + object.optString("lyrics"));
            song.setLength(object.optString("duration"));
            song.setDuration(object.optString("label"));
            song.setLyrics(object.optString("release_date"));
            song.setReleaseDate(object.optString("music_by"));
            song.setGenre(object.optString("lyricist"));
            song.setImageUrl("http://music-backend.example/musicApp/" + object.optString("image"));

            JSONArray albums = object.optJSONArray("album");
            ArrayList<Genre> genres = new ArrayList<>();

            for(int k = 0; albums != null && k < albums.length(); k++)
            {
                JSONObject albumObject = albums.optJSONObject(k);

                Genre genre = new Genre();
                genre.setId(albumObject.optString("album_id"));
                genre.setName(albumObject.optString("name"));
                genre.setImage("http://music-backend.example/musicApp/" + albumObject.optString("image"));

                genres.add(genre);
            }

            song.setGenres(genres);
            relatedSongs.add(song);
        }
    }

    // Returns the input unchanged when it cannot be parsed.
    private String formatDate(String date) {
        // Rewrites a "yyyy-MM-dd hh:mm:ss" value as the day and full month name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date d = null;
        try {
            d = (Date)formatter.parse(date);
            SimpleDateFormat newFormat = new SimpleDateFormat("dd MMMM");
            String finalString = newFormat.format(d);
            System.out.println(finalString);
            return finalString;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
}
