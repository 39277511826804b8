/*
 * Builds the home screen in code: onCreate binds the views from activity_main, fills the sample
 * name lists, then runs setupUi, which turns each static list on this class into cards, columns or
 * adapters in a fixed order. Slider, moods, recent plays and favourite artists are hidden when
 * their data is empty, while the other rows just stay empty. Taps are handled by listener objects
 * that receive this activity and, mostly, the item index, so they index the same static lists the
 * rows were built from. After the UI is built, a non-empty "action" extra opens a song or news
 * screen; without one an interstitial ad is loaded. The bottom player views are borrowed from
 * BottomBaseActivity's static fields and refreshed by onSongPlayRequested.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.FavArtistAdapter;
import app.adapter.MoodAdapter;
import app.adapter.SongDurationAdapter;
import app.adapter.SongPagerAdapter;
import app.model.Category;
import app.model.Clip;
import app.model.Genre;
import app.model.Song;

import com.app.streamely.R;
import com.app.streamely.application.MyApplication;
import com.app.streamely.helper.MediaUtils;
import com.app.streamely.helper.PreferenceHelper;
import com.app.streamely.helper.RecentSongsDatabase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends BottomBaseActivity {
    /**
     * Set in onCreate to the activity being created, so it always refers to the most recently
     * created instance and is reachable from other classes without a reference to it.
     */
    public static Context instance;

    /**
     * onActivityResult compares incoming request codes with this value (1001). It is public and
     * static, so other classes can read it.
     */
    public static int requestCode = 1001;
    /**
     * Created only in loadInterstitialAd, which onCreate skips when it handles an "action" extra,
     * so in that case this stays null.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * This and the player fields below hold the bottom player views copied from BottomBaseActivity
     * by bindPlayerViews; onSongPlayRequested writes to them.
     */
    private ImageView playPauseImage;
    private TextView playerTitle, playerArtist;
    private ImageView playerArt;
    /**
     * Package-private, unlike most view fields here, so classes in the same package that receive
     * this activity, such as the tab listeners, can access them.
     */
    HorizontalScrollView forYouSongsScroll, forYouPlaylistScroll, popularVideosScroll, latestVideosScroll;
    LinearLayout mainLayout;
    private com.google.android.material.tabs.TabLayout forYouTabs, musicVideoTabs;
    private LinearLayout mostPlayedLayout, latestReleasesLayout, forYouPlaylistLayout, forYouSongsLayout, bestPlaylistsLayout, chartsLayout, popularAlbumsLayout, popularVideosLayout, latestVideosLayout;
    private NestedListView recentPlayList;
    private RelativeLayout toolbarLayout, recentTextLayout, favArtistLayout, moodsLayout;
    private ImageView searchImage;
    private CircleImageView userImage;
    /**
     * Read from preferences under "image" in setupUi; an empty value means no Picasso request is
     * made.
     */
    private String profileImageUrl;

    /**
     * Static, so their contents outlive any one activity instance. This class only reads them:
     * each populate or setup method draws one view per entry, or one column per pair in the For
     * You rows.
     */
    public static ArrayList<Song> sliderItems = new ArrayList<>(), mostPlayedSongs = new ArrayList<>(), latestReleases = new ArrayList<>(), forYouSongs = new ArrayList<>();
    public static ArrayList<Genre> moodItems = new ArrayList<>(), forYouPlaylists = new ArrayList<>(), bestPlaylists = new ArrayList<>();
    public static ArrayList<Clip> popularVideos = new ArrayList<>(), latestVideos = new ArrayList<>();
    public static ArrayList<Category> favArtists = new ArrayList<>();

    /**
     * Read by populatePopularAlbums and createPopularAlbumCard, and by populateCharts.
     */
    public static ArrayList<Genre> popularAlbums = new ArrayList<>(), charts = new ArrayList<>();

    /**
     * Created anew by initSampleData, so each call replaces the earlier lists rather than
     * appending to them.
     */
    public static ArrayList<String> songTitles, artistNames, genreNames;

    /**
     * Fills songTitles and artistNames as parallel lists of ten entries each, where the same index
     * in both lists forms one title-artist pair, and genreNames with ten entries. onCreate calls
     * this before setupUi.
     */
    public static void initSampleData() {
        songTitles = new ArrayList<>();
        artistNames = new ArrayList<>();
        songTitles.add("Man of Dust");
        artistNames.add("Taiyon");
        songTitles.add("Don't Recall");
        artistNames.add("Kard");
        songTitles.add("Streams");
        artistNames.add("Emma");
        songTitles.add("Sort Life");
        artistNames.add("Jodie");
        songTitles.add("Happy Accidents");
        artistNames.add("Beatrice");
        songTitles.add("Feel the Real");
        artistNames.add("Tone Stith");
        songTitles.add("Blink of Youth");
        artistNames.add("Ringo Shiina");
        songTitles.add("Summer Blue");
        artistNames.add("Frederic");
        songTitles.add("Moon");
        artistNames.add("Darek");
        songTitles.add("Nobody Knows");
        artistNames.add("Natasha");

        genreNames = new ArrayList<>();
        genreNames.add("Feeling Happy");
        genreNames.add("Relax");
        genreNames.add("Training");
        genreNames.add("Alternative");
        genreNames.add("Pop Acoustic");
        genreNames.add("Hip Hop");
        genreNames.add("The Rock");
        genreNames.add("Love Era");
        genreNames.add("Sweet Beach");
        genreNames.add("Just Soul");

    }

    /**
     * Wrapping the base context here, before any layout is inflated, lets the Calligraphy library
     * apply its font settings to the views this activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Converts density-independent pixels to physical pixels by multiplying by the screen density
     * and rounding to the nearest integer, e.g. 125 dp at density 2.75 gives 343.75, which rounds
     * to 344. Every size built in code in this class goes through here.
     */
    @Override
    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Resizes the view with id viewBelow in place. Editing the existing LayoutParams does not by
     * itself trigger a new measure pass, so requestLayout is needed for the new height to show.
     */
    public void setViewBelowHeight(int dp) {
        View viewBelow = findViewById(R.id.viewBelow);
        ViewGroup.LayoutParams layoutParams = viewBelow.getLayoutParams();
        layoutParams.height = dpToPx(dp);
        viewBelow.requestLayout();
    }

    /**
     * Supplies the home item of the bottom navigation as this screen's item.
     */
    @Override
    int getNavItemId() {
        return R.id.bottom_nav_home;
    }

    /**
     * Only a RESULT_OK answer to request code 1001 whose data carries a "test" extra has an
     * effect: it grows viewBelow from 80 dp to 150 dp and shows the bottom bar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // The parameter named requestCode shadows the static field, so this.requestCode is
            // needed to read the field's 1001.
            if (requestCode == this.requestCode) {
                if (data.hasExtra("test")) {
                    setViewBelowHeight(150);
                    setBottomVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, or those calls find
        // nothing.
        setContentView(R.layout.activity_main);
        // Stored in the static field so the activity can be reached through the class.
        instance = MainActivity.this;

        MyApplication.getFetch();

        // Bind Views
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarLayout);
        // All of these fields must be bound before setupUi runs, because the setup methods use
        // them directly.
        favArtistLayout = (RelativeLayout) findViewById(R.id.layoutFavArtist);
        recentTextLayout = (RelativeLayout) findViewById(R.id.layoutRecentText);
        moodsLayout = (RelativeLayout) findViewById(R.id.layoutMoods);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        mostPlayedLayout = (LinearLayout) findViewById(R.id.layoutMostPlayed);
        latestReleasesLayout = (LinearLayout) findViewById(R.id.layoutLatestReleases);
        forYouTabs = (TabLayout) findViewById(R.id.tabsForYou);
        musicVideoTabs = (TabLayout) findViewById(R.id.tabsMusicVideos);
        forYouSongsScroll = (HorizontalScrollView) findViewById(R.id.scrollForYouSongs);
        forYouPlaylistScroll = (HorizontalScrollView) findViewById(R.id.scrollForYouPlaylist);
        latestVideosScroll = (HorizontalScrollView) findViewById(R.id.scrollLatestMV);
        popularVideosScroll = (HorizontalScrollView) findViewById(R.id.scrollPopularMV);
        forYouSongsLayout = (LinearLayout) findViewById(R.id.layoutForYouSongs);
        forYouPlaylistLayout = (LinearLayout) findViewById(R.id.layoutForYouPlaylist);
        popularVideosLayout = (LinearLayout) findViewById(R.id.layoutPopularMV);
        latestVideosLayout = (LinearLayout) findViewById(R.id.layoutLatestMV);
        bestPlaylistsLayout = (LinearLayout) findViewById(R.id.layoutBestPlaylist);
        popularAlbumsLayout = (LinearLayout) findViewById(R.id.layoutPopularAlbums);
        chartsLayout = (LinearLayout) findViewById(R.id.layoutCharts);
        recentPlayList = (NestedListView) findViewById(R.id.listRecentPlay);
        searchImage = (ImageView) findViewById(R.id.imgSearch);
        userImage = (CircleImageView) findViewById(R.id.imgUser);

        // Init ArrayLists
        initSampleData();

        // Setup UI
        setupUi();

        //check intent contains open action
        if (getIntent().hasExtra("action") && !TextUtils.isEmpty(getIntent().getStringExtra("action"))) {

            // The extra is known to be non-empty here. A value containing "songs/songID" is
            // checked first, so a value that also contains "news/newsID" still opens the song
            // screen.
            String url = getIntent().getStringExtra("action");

            //open particular song from ID
            if (url.contains("songs/songID")) {

                // Takes the text after the first '=' as the song ID, e.g. "songs/songID=42" yields
                // "42". The value must contain an '=' for index 1 to exist, and with more than one
                // '=' only the text up to the second '=' is kept.
                Intent i = new Intent(getBaseContext(), NowPlayingActivity.class);
                i.putExtra("songID", url.split("=")[1]);
                startActivity(i);

            } else if (url.contains("news/newsID")) { // open particular news from ID

                // Extracts the news ID the same way as the song ID, from the text between the
                // first and second '='.
                Intent i = new Intent(getBaseContext(), NewsDetailActivity.class);
                i.putExtra("newsID", url.split("=")[1]);
                startActivity(i);
            }
        } else {
            // The ad is only requested on a plain launch, so a launch that opens a song or news
            // item never loads or shows an interstitial.
            loadInterstitialAd();
        }

    }

    @Override
    protected void onResume() {
        // Shows the bottom bar again on return whenever BottomBaseActivity holds a player, so
        // playback started on another screen stays controllable from here.
        super.onResume();
        if (BottomBaseActivity.player != null) {
            setBottomVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the interstitial with the ad unit id from resources and starts an asynchronous load.
     * MainAdListener receives the ad's events, and showInterstitialAd shows the ad only once it
     * has loaded.
     */
    private void loadInterstitialAd() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        AdRequest.Builder request = new AdRequest.Builder();
        // Devices listed this way receive test ads instead of live ones.
        request.addTestDevice("YOUR_TEST_DEVICE_ID_1");
        request.addTestDevice("YOUR_TEST_DEVICE_ID_2");
        AdRequest adRequest = request.build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new MainAdListener(this));
    }

    /**
     * Runs every section builder once, in the order the screen is laid out. applyStatusBarInset
     * and the populate methods rely on the fields bound in onCreate, and bindPlayerViews must run
     * before any onSongPlayRequested call, since that method writes to the fields it sets.
     */
    private void setupUi() {

        // Set LinearLayout Gradient
        final int startColor = 0xFF0D236B;
        // The two ARGB colours form a top-to-bottom gradient behind the whole scrolling content; a
        // radius of 0 keeps the corners square.
        final int endColor = 0xFF140A12;
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        gd.setCornerRadius(0f);
        mainLayout.setBackgroundDrawable(gd);

        // Setup Status Bar
        applyStatusBarInset();

        // Set ViewBelow Height
        setViewBelowHeight(80);

        // Setup Slider
        setupSlider();

        // Setup Moods
        setupMoods();

        // Setup Most Played
        populateMostPlayed();

        // Setup Latest Releases
        populateLatestReleases();

        // Setup ForYou Tabs
        setupForYouTabs();

        // Setup ForYou Songs
        populateForYouSongs();

        // Setup ForYou Playlist
        populateForYouPlaylists();

        // Populate Recent Plays
        populateRecentPlayed();

        // Setup Music Videos Tabs
        setupMusicVideoTabs();

        // Setup Popular Videos
        populatePopularVideos();

        // Both video rows are built up front; tab changes are handled by the PopularTabListener
        // given this activity.
        populateLatestVideos();

        // Setup Fav Artists
        setupFavArtists();

        // Populate Best Playlists
        populateBestPlaylists();

        // Setup Popular Albums
        populatePopularAlbums();

        // Setup Charts
        populateCharts();

        // Setup SeeAll ClickListeners
        setupSeeAllClicks();

        // Setup Player Stuff
        bindPlayerViews();

        // An empty or missing value leaves the user image as defined in the layout.
        profileImageUrl = PreferenceHelper.getInstance().getOrDefault("image", "");

        // Picasso shows the app icon while the profile image loads, then replaces it with the
        // loaded image.
        if (!TextUtils.isEmpty(profileImageUrl)) {
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(profileImageUrl);
            request.placeholder(R.drawable.app_icon);
            request.into(userImage);
        }

    }

    /**
     * One local variable is reused for each "see all" label; every label gets its own listener
     * object constructed with this activity.
     */
    private void setupSeeAllClicks() {
        TextView seeAllText;

        seeAllText = (TextView) findViewById(R.id.txtSeeAllMostPlayed);
        seeAllText.setOnClickListener(new MostPlayedClickListener(this));

        seeAllText = (TextView) findViewById(R.id.txtSeeAllRecent);
        seeAllText.setOnClickListener(new MainRecentPlayClickListener(this));

        seeAllText = (TextView) findViewById(R.id.txtSeeAllPopularMV);
        seeAllText.setOnClickListener(new MainMusicVideoClickListener(this));

        seeAllText = (TextView) findViewById(R.id.txtSeeAllFavourite);
        seeAllText.setOnClickListener(new MainFavArtistClickListener(this));

        seeAllText = (TextView) findViewById(R.id.txtSeeAllBestPlaylist);
        seeAllText.setOnClickListener(new MainPlaylistsClickListener(this));

        seeAllText = (TextView) findViewById(R.id.txtSeeAllPopAlbums);
        seeAllText.setOnClickListener(new MainPopularAlbumsClickListener(this));

        seeAllText = (TextView) findViewById(R.id.txtSeeAllCharts);
        seeAllText.setOnClickListener(new OpenAllChartsClickListener(this));

        seeAllText = (TextView) findViewById(R.id.txtSeeAllLatestReleases);
        seeAllText.setOnClickListener(new OpenLatestReleaseClickListener(this));

    }

    /**
     * Adds one vertical column per most-played song to the row: a 120 dp wide column with 10 dp on
     * each side, holding the song card, the title, then the artist name. A title or artist over 13
     * characters is cut to its first 13 plus "...", e.g. "Happy Accidents" (15) becomes "Happy
     * Acciden...".
     */
    private void populateMostPlayed() {
        for (int i = 0; i < mostPlayedSongs.size(); i++) {
            // This local deliberately reuses the name mainLayout and shadows the field of the same
            // name, so inside the loop it means the new column, not the screen's root layout.
            LinearLayout mainLayout = new LinearLayout(getApplicationContext());

            LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(dpToPx(120), LinearLayout.LayoutParams.MATCH_PARENT);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayoutParams.setMargins(dpToPx(10), 0, dpToPx(10), 0);
            mainLayout.setLayoutParams(mainLayoutParams);

            // The song card carries its own NowPlayingClickListener for this list and index, and
            // the artist line carries an ArtistClickListener.
            mainLayout.addView(createSongCard(mostPlayedSongs, i));

            TextView songText = createTitleText();
            TextView artistNameText = createArtistNameView(mostPlayedSongs, i);

            String songTitle = mostPlayedSongs.get(i).getTitle();
            String artistName = mostPlayedSongs.get(i).getArtist();

            if (songTitle.length() > 13) {
                songTitle = songTitle.substring(0, 13) + "...";
            }
            if (artistName.length() > 13) {
                artistName = artistName.substring(0, 13) + "...";
            }

            songText.setText(songTitle);
            artistNameText.setText(artistName);

            mainLayout.addView(songText);
            mainLayout.addView(artistNameText);

            mostPlayedLayout.addView(mainLayout);
        }
    }

    /**
     * Same column layout and 13-character truncation as the most-played row, built from
     * latestReleases.
     */
    private void populateLatestReleases() {
        for (int i = 0; i < latestReleases.size(); i++) {
            LinearLayout mainLayout = new LinearLayout(getApplicationContext());

            LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(dpToPx(120), LinearLayout.LayoutParams.MATCH_PARENT);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayoutParams.setMargins(dpToPx(10), 0, dpToPx(10), 0);
            mainLayout.setLayoutParams(mainLayoutParams);

            // Kept in a local so its click listener can be replaced once the column is complete.
            FrameLayout card = createSongCard(latestReleases, i);
            mainLayout.addView(card);

            TextView songTitle = createTitleText();
            TextView songArtist = createArtistNameView(latestReleases, i);

            String title = latestReleases.get(i).getTitle();
            String artist = latestReleases.get(i).getArtist();

            if (title.length() > 13) {
                title = title.substring(0, 13) + "...";
            }
            if (artist.length() > 13) {
                artist = artist.substring(0, 13) + "...";
            }

            songTitle.setText(title);
            songArtist.setText(artist);

            mainLayout.addView(songTitle);
            mainLayout.addView(songArtist);

            // A view holds a single click listener, so this replaces the NowPlayingClickListener
            // that createSongCard attached.
            card.setOnClickListener(new MainItemClickListener(this, i));

            latestReleasesLayout.addView(mainLayout);
        }


    }

    /**
     * Stacks two songs per column by stepping the index by 2: the column holds items i and i+1.
     * With 5 songs the columns hold {0,1}, {2,3} and {4}, so an odd count leaves the last column
     * with a single song.
     */
    private void populateForYouSongs() {

        for (int i = 0; i < forYouSongs.size(); i += 2) {
            final LinearLayout mainLayout = new LinearLayout(getApplicationContext());
            final LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(dpToPx(120), LinearLayout.LayoutParams.MATCH_PARENT);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayoutParams.setMargins(dpToPx(10), 0, dpToPx(10), 0);
            mainLayout.setLayoutParams(mainLayoutParams);

            mainLayout.addView(createSongCard(forYouSongs, i));

            TextView songText = createTitleText();
            TextView artistNameText = createArtistNameView(forYouSongs, i);

            String songTitle = forYouSongs.get(i).getTitle();
            String artistName = forYouSongs.get(i).getArtist();

            if (songTitle.length() > 13) {
                songTitle = songTitle.substring(0, 13) + "...";
            }
            if (artistName.length() > 13) {
                artistName = artistName.substring(0, 13) + "...";
            }

            songText.setText(songTitle);
            artistNameText.setText(artistName);

            mainLayout.addView(songText);
            mainLayout.addView(artistNameText);

            // Only reached for the last column when the list size is odd; that column then keeps
            // just its first card and labels.
            if (i + 1 >= forYouSongs.size()) {
                Log.e("ERRR", "not exists");

            } else {
                // createSongCard set LinearLayout.LayoutParams on the card, so the cast holds; the
                // 10 dp top margin separates the second card from the first song's labels.
                FrameLayout secondCard = createSongCard(forYouSongs, i + 1);
                ((LinearLayout.LayoutParams) secondCard.getLayoutParams()).setMargins(0, dpToPx(10), 0, 0);

                mainLayout.addView(secondCard);

                TextView songText2 = createTitleText();
                TextView artistNameText2 = createArtistNameView(forYouSongs, i + 1);

                String songTitle2 = forYouSongs.get(i + 1).getTitle();
                String artistName2 = forYouSongs.get(i + 1).getArtist();

                if (songTitle2.length() > 13) {
                    songTitle2 = songTitle2.substring(0, 13) + "...";
                }
                if (artistName2.length() > 13) {
                    artistName2 = artistName2.substring(0, 13) + "...";
                }

                songText2.setText(songTitle2);
                artistNameText2.setText(artistName2);

                mainLayout.addView(songText2);
                mainLayout.addView(artistNameText2);
            }


            forYouSongsLayout.addView(mainLayout);
        }
    }

    /**
     * Pairs playlists two per column in the same way as the For You songs, using cards that open
     * the playlist on tap and a single name line truncated at 13 characters.
     */
    private void populateForYouPlaylists() {

        for (int i = 0; i < forYouPlaylists.size(); i += 2) {
            final LinearLayout mainLayout = new LinearLayout(getApplicationContext());
            final LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(dpToPx(120), LinearLayout.LayoutParams.MATCH_PARENT);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayoutParams.setMargins(dpToPx(10), 0, dpToPx(10), 0);
            mainLayout.setLayoutParams(mainLayoutParams);

            // The name view is added before its text is set; the order does not matter because it
            // is the same view object either way.
            mainLayout.addView(createPlaylistCardWithClick(forYouPlaylists, i));

            TextView playlistName = createTitleText();

            mainLayout.addView(playlistName);
            String pName = forYouPlaylists.get(i).getName();
            if (pName.length() > 13) {
                pName = pName.substring(0, 13) + "...";
            }
            playlistName.setText(pName);

            if (i + 1 >= forYouPlaylists.size()) {
                Log.e("ERRR", "not exists");

            } else {
                // Gets a 10 dp top margin through the LinearLayout.LayoutParams that
                // createPlaylistCardWithClick set on the card.
                FrameLayout secondCard = createPlaylistCardWithClick(forYouPlaylists, i + 1);
                ((LinearLayout.LayoutParams) secondCard.getLayoutParams()).setMargins(0, dpToPx(10), 0, 0);
                mainLayout.addView(secondCard);

                TextView playlistName2 = createTitleText();
                mainLayout.addView(playlistName2);
                String pName2 = forYouPlaylists.get(i + 1).getName();
                if (pName2.length() > 13) {
                    pName2 = pName2.substring(0, 13) + "...";
                }
                playlistName2.setText(pName2);
            }

            forYouPlaylistLayout.addView(mainLayout);
        }
    }

    /**
     * Builds a 230 dp wide column per popular video: the video card, then a horizontal line with
     * the title on the left and the view icon and count pushed to the right, then an artist line.
     * A tap anywhere on the column that no child handles goes to MainVideoClickListener with the
     * video's index.
     */
    private void populatePopularVideos() {
        for (int i = 0; i < popularVideos.size(); i++) {

            final LinearLayout mainLayout = new LinearLayout(getApplicationContext());
            final LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(dpToPx(230), LinearLayout.LayoutParams.MATCH_PARENT);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayoutParams.setMargins(dpToPx(10), 0, dpToPx(10), 0);
            mainLayout.setLayoutParams(mainLayoutParams);

            mainLayout.addView(createVideoCard(popularVideos, i));

            LinearLayout textLayout = new LinearLayout(getApplicationContext());
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(dpToPx(230), LinearLayout.LayoutParams.WRAP_CONTENT);
            textLayout.setOrientation(LinearLayout.HORIZONTAL);
            textLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            textLayout.setLayoutParams(textLayoutParams);

            TextView videoText = createTitleText();
            final TextView videoCountText = createCountText();

            videoText.setText(popularVideos.get(i).getTitle());
            // The count text's placeholder "111" is replaced here with the clip's genre string.
            videoCountText.setText(popularVideos.get(i).getGenre());

            ((LinearLayout.LayoutParams) videoText.getLayoutParams()).setMargins(0, 15, 0, 0);
            ((LinearLayout.LayoutParams) videoCountText.getLayoutParams()).setMargins(10, 15, 0, 0);

            // The 15-pixel top margins set just above are raw pixels, not dp, so their visual size
            // varies with screen density.
            videoText.setGravity(Gravity.CENTER_VERTICAL);
            videoCountText.setGravity(Gravity.RIGHT);

            // A zero-size view with weight 1 takes all leftover width in the horizontal line,
            // which pushes the icon and count to its right end.
            final View blankView = new View(getApplicationContext());
            LinearLayout.LayoutParams blankViewParams = new LinearLayout.LayoutParams(0, 0);
            blankViewParams.weight = 1;
            blankView.setLayoutParams(blankViewParams);

            final ImageView viewIcon = new ImageView(getApplicationContext());
            final LinearLayout.LayoutParams viewIconParams = new LinearLayout.LayoutParams(dpToPx(22), dpToPx(22));
            viewIcon.setLayoutParams(viewIconParams);
            // Changing the margins after setLayoutParams still works, because the view holds this
            // same params object.
            viewIconParams.setMargins(0, 15, 0, 0);
            viewIcon.setImageResource(R.drawable.ic_views_grey_24);

            textLayout.addView(videoText);
            textLayout.addView(blankView);
            textLayout.addView(viewIcon);
            textLayout.addView(videoCountText);

            mainLayout.addView(textLayout);
            // Passing a null list and index 0 leaves the default "Artist Name" text and hands the
            // artist click listener no song list.
            mainLayout.addView(createArtistNameView(null, 0));

            mainLayout.setOnClickListener(new MainVideoClickListener(this, i));

            popularVideosLayout.addView(mainLayout);
        }
    }

    /**
     * Same layout as the popular video row. Clicks go to MainVideoPlayClickListener with the item's
     * index.
     */
    private void populateLatestVideos() {
        for (int i = 0; i < latestVideos.size(); i++) {

            final LinearLayout mainLayout = new LinearLayout(getApplicationContext());
            final LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(dpToPx(230), LinearLayout.LayoutParams.MATCH_PARENT);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayoutParams.setMargins(dpToPx(10), 0, dpToPx(10), 0);
            mainLayout.setLayoutParams(mainLayoutParams);

            // createVideoCard adds the heart badge only for odd indexes, so the first, third and
            // later odd-numbered items (indexes 0, 2, 4) show none.
            mainLayout.addView(createVideoCard(latestVideos, i));

            LinearLayout textLayout = new LinearLayout(getApplicationContext());
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(dpToPx(230), LinearLayout.LayoutParams.WRAP_CONTENT);
            textLayout.setOrientation(LinearLayout.HORIZONTAL);
            textLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            textLayout.setLayoutParams(textLayoutParams);

            TextView videoText = createTitleText();
            final TextView videoCountText = createCountText();

            videoText.setText(latestVideos.get(i).getTitle());
            videoCountText.setText(latestVideos.get(i).getGenre());

            ((LinearLayout.LayoutParams) videoText.getLayoutParams()).setMargins(0, 15, 0, 0);
            ((LinearLayout.LayoutParams) videoCountText.getLayoutParams()).setMargins(10, 15, 0, 0);

            videoText.setGravity(Gravity.CENTER_VERTICAL);
            videoCountText.setGravity(Gravity.RIGHT);

            final View blankView = new View(getApplicationContext());
            LinearLayout.LayoutParams blankViewParams = new LinearLayout.LayoutParams(0, 0);
            blankViewParams.weight = 1;
            blankView.setLayoutParams(blankViewParams);

            final ImageView viewIcon = new ImageView(getApplicationContext());
            final LinearLayout.LayoutParams viewIconParams = new LinearLayout.LayoutParams(dpToPx(22), dpToPx(22));
            viewIcon.setLayoutParams(viewIconParams);
            viewIconParams.setMargins(0, 15, 0, 0);
            viewIcon.setImageResource(R.drawable.ic_views_grey_24);

            textLayout.addView(videoText);
            textLayout.addView(blankView);
            textLayout.addView(viewIcon);
            textLayout.addView(videoCountText);

            mainLayout.addView(textLayout);
            mainLayout.addView(createArtistNameView(null, 0));

            mainLayout.setOnClickListener(new MainVideoPlayClickListener(this, i));

            latestVideosLayout.addView(mainLayout);
        }
    }

    /**
     * One column per playlist, with the card's PlaylistCardClickListener handling taps and the
     * name cut to 13 characters plus "..." as in the other rows.
     */
    private void populateBestPlaylists() {
        for (int i = 0; i < bestPlaylists.size(); i++) {
            final LinearLayout mainLayout = new LinearLayout(getApplicationContext());
            final LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(dpToPx(120), LinearLayout.LayoutParams.MATCH_PARENT);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayoutParams.setMargins(dpToPx(10), 0, dpToPx(10), 0);
            mainLayout.setLayoutParams(mainLayoutParams);

            mainLayout.addView(createPlaylistCardWithClick(bestPlaylists, i));

            TextView playlistText = createTitleText();

            String pName = bestPlaylists.get(i).getName();

            if (pName.length() > 13) {
                pName = pName.substring(0, 13) + "...";
            }

            playlistText.setText(pName);
            mainLayout.addView(playlistText);

            bestPlaylistsLayout.addView(mainLayout);
        }
    }

    /**
     * One column per album, with the card built from popularAlbums by index. The album name is set
     * untruncated on the single-line title view, and the whole column carries an
     * AlbumClickListener for that index.
     */
    private void populatePopularAlbums() {
        for (int i = 0; i < popularAlbums.size(); i++) {
            final LinearLayout mainLayout = new LinearLayout(getApplicationContext());
            final LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(dpToPx(120), LinearLayout.LayoutParams.MATCH_PARENT);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayoutParams.setMargins(dpToPx(10), 0, dpToPx(10), 0);
            mainLayout.setLayoutParams(mainLayoutParams);

            mainLayout.addView(createPopularAlbumCard(i));

            TextView albumText = createTitleText();
            createArtistNameView(null, 0);
            albumText.setText(popularAlbums.get(i).getName());
            mainLayout.addView(albumText);

            popularAlbumsLayout.addView(mainLayout);

            // Attaching the listener after the column joins the row has the same effect as
            // attaching it before.
            mainLayout.setOnClickListener(new AlbumClickListener(this, i));

        }
    }

    /**
     * Uses the card without its own listener, so a tap anywhere on the column reaches
     * MainChartClickListener.
     */
    private void populateCharts() {
        for (int i = 0; i < charts.size(); i++) {
            final LinearLayout mainLayout = new LinearLayout(getApplicationContext());
            final LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(dpToPx(120), LinearLayout.LayoutParams.MATCH_PARENT);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayoutParams.setMargins(dpToPx(10), 0, dpToPx(10), 0);
            mainLayout.setLayoutParams(mainLayoutParams);

            // The card shows the chart's image plus a badge reading its slug followed by " Songs".
            mainLayout.addView(createPlaylistCard(charts, i));

            TextView chartText = createTitleText();
            chartText.setText(charts.get(i).getName());
            mainLayout.addView(chartText);

            mainLayout.setOnClickListener(new MainChartClickListener(this, i));

            chartsLayout.addView(mainLayout);
        }
    }

    /**
     * Builds a 120 x 125 dp card with 8 dp rounded corners whose image fills it. The params are
     * LinearLayout.LayoutParams, so the card must be added to a LinearLayout, which every caller
     * does and which the For You methods rely on when they cast them. Tapping the card starts a
     * NowPlayingClickListener with the list and index.
     */
    private CardView createSongCard(ArrayList<Song> songitem, int i) {
        CardView card = new CardView(getApplicationContext());
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(dpToPx(120), dpToPx(125));
        card.setLayoutParams(cardParams);
        card.setRadius(dpToPx(8));

        RelativeLayout outerLayout = new RelativeLayout(getApplicationContext());
        FrameLayout.LayoutParams proParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        outerLayout.setLayoutParams(proParams);

        ImageView musicImage = new ImageView(getApplicationContext());
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        musicImage.setLayoutParams(imgParams);
        musicImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Picasso decodes the image to 300 x 300 pixels, cropping the centre; centerCrop only
        // works together with resize. The placeholder shows until the load finishes.
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(songitem.get(i).getImageUrl());
        request.resize(300, 300);
        request.centerCrop();
        request.placeholder(R.drawable.music);
        request.into(musicImage);

        outerLayout.addView(musicImage);

        card.addView(outerLayout);

        card.setOnClickListener(new NowPlayingClickListener(this, songitem, i));
        return card;
    }

    /**
     * Builds the same 120 x 125 dp image card as for songs, plus a small badge card pinned to the
     * bottom-right corner with 8 dp margins. The badge text is the slug followed by " Songs", e.g.
     * a slug of "12" gives "12 Songs". No click listener is set, so taps fall through to the
     * caller's column.
     */
    private CardView createPlaylistCard(ArrayList<Genre> genreitem, int i) {
        CardView cardView = new CardView(getApplicationContext());
        cardView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(120), dpToPx(125)));
        cardView.setRadius(dpToPx(8));

        RelativeLayout outerLayout = new RelativeLayout(getApplicationContext());
        outerLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        ImageView coverImage = new ImageView(getApplicationContext());
        coverImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(genreitem.get(i).getImage());
        request.resize(300, 300);
        request.centerCrop();
        request.placeholder(R.drawable.music);
        request.into(coverImage);
        outerLayout.addView(coverImage);

        CardView card = new CardView(getApplicationContext());
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cardParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cardParams.setMargins(0, 0, dpToPx(8), dpToPx(8));
        card.setLayoutParams(cardParams);
        card.setCardBackgroundColor(getResources().getColor(R.color.transparent_white_song_count));
        card.setRadius(dpToPx(7));
        card.setCardElevation(dpToPx(5));
        // setCardElevation covers all versions through CardView; from Lollipop the platform
        // elevation is also set to the same 5 dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            card.setElevation(dpToPx(5));
        }

        TextView countText = new TextView(getApplicationContext());
        countText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        countText.setText(genreitem.get(i).getSlug() + " Songs");
        countText.setTextColor(getResources().getColor(R.color.white));
        countText.setPadding(dpToPx(5), 0, dpToPx(5), 0);
        // The one-argument setTextAppearance exists only from Android M; older versions need the
        // form that takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            countText.setTextAppearance(R.style.HebboRegular);
        } else {
            countText.setTextAppearance(this, R.style.HebboRegular);
        }

        card.addView(countText);

        outerLayout.addView(card);

        cardView.addView(outerLayout);

        return cardView;

    }

    /**
     * Same construction as createPlaylistCard, except that the finished card opens the playlist
     * through PlaylistCardClickListener with the given list and index.
     */
    private CardView createPlaylistCardWithClick(ArrayList<Genre> genreitem, int i) {
        CardView cardView = new CardView(getApplicationContext());
        cardView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(120), dpToPx(125)));
        cardView.setRadius(dpToPx(8));

        RelativeLayout outerLayout = new RelativeLayout(getApplicationContext());
        outerLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        ImageView coverImage = new ImageView(getApplicationContext());
        coverImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(genreitem.get(i).getImage());
        request.resize(300, 300);
        request.centerCrop();
        request.placeholder(R.drawable.music);
        request.into(coverImage);
        outerLayout.addView(coverImage);

        CardView card = new CardView(getApplicationContext());
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cardParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cardParams.setMargins(0, 0, dpToPx(8), dpToPx(8));
        card.setLayoutParams(cardParams);
        card.setCardBackgroundColor(getResources().getColor(R.color.transparent_white_song_count));
        card.setRadius(dpToPx(7));
        card.setCardElevation(dpToPx(5));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            card.setElevation(dpToPx(5));
        }

        TextView countText = new TextView(getApplicationContext());
        countText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        countText.setText(genreitem.get(i).getSlug() + " Songs");
        countText.setTextColor(getResources().getColor(R.color.white));
        countText.setPadding(dpToPx(5), 0, dpToPx(5), 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            countText.setTextAppearance(R.style.HebboRegular);
        } else {
            countText.setTextAppearance(this, R.style.HebboRegular);
        }

        card.addView(countText);

        outerLayout.addView(card);

        cardView.addView(outerLayout);

        // Set last, on the outer card, so a tap on the image or the count badge reaches this
        // listener.
        cardView.setOnClickListener(new PlaylistCardClickListener(this, genreitem, i));


        return cardView;

    }

    /**
     * Builds a 230 x 125 dp video card: the clip image from getUrl without resizing, a 35 dp play
     * icon in the bottom-right corner and, for odd indexes only, a heart badge in the top-left
     * corner. e.g. index 1 gets the heart, index 2 does not. The card has no listener, so taps go
     * to the column the caller set one on.
     */
    private CardView createVideoCard(ArrayList<Clip> clipItem, int i) {
        CardView cardView = new CardView(getApplicationContext());
        cardView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(230), dpToPx(125)));
        cardView.setRadius(dpToPx(8));

        RelativeLayout outerLayout = new RelativeLayout(getApplicationContext());
        outerLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        ImageView coverImage = new ImageView(getApplicationContext());
        coverImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(clipItem.get(i).getUrl());
        request.placeholder(R.drawable.app_icon);
        request.into(coverImage);
        // Setting the scale type after the load request still applies, since it controls how the
        // loaded image is drawn, not how it is fetched.
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        outerLayout.addView(coverImage);


        RelativeLayout playImgLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx(35), dpToPx(35));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // These 30-unit margins are raw pixels, not dp.
        layoutParams.setMargins(0, 0, 30, 30);
        playImgLayout.setLayoutParams(layoutParams);

        CircleImageView playImage = new CircleImageView(getApplicationContext());
        RelativeLayout.LayoutParams playImageParams = new RelativeLayout.LayoutParams(dpToPx(35), dpToPx(35));
        playImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        playImage.setLayoutParams(playImageParams);
        playImage.setImageResource(R.drawable.play);

        playImgLayout.addView(playImage);

        outerLayout.addView(playImgLayout);

        RelativeLayout heartLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams heartLayoutParams = new RelativeLayout.LayoutParams(dpToPx(30), dpToPx(30));
        heartLayoutParams.setMargins(30, 30, 0, 0);
        heartLayout.setLayoutParams(heartLayoutParams);

        // A white circle drawn under the 18 dp heart icon, which is shifted down 2 dp within it.
        CircleImageView heartBGImage = new CircleImageView(getApplicationContext());
        RelativeLayout.LayoutParams heartBGParams = new RelativeLayout.LayoutParams(dpToPx(30), dpToPx(30));
        heartBGParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        heartBGImage.setLayoutParams(heartBGParams);
        heartBGImage.setImageResource(R.color.white);

        ImageView heartImage = new ImageView(getApplicationContext());
        RelativeLayout.LayoutParams heartImageParams = new RelativeLayout.LayoutParams(dpToPx(18), dpToPx(18));
        heartImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        heartImageParams.setMargins(0, dpToPx(2), 0, 0);
        heartImage.setLayoutParams(heartImageParams);
        heartImage.setImageResource(R.drawable.ic_for_you_heart_pink_24);

        if (i % 2 != 0) {
            heartLayout.addView(heartBGImage);
            heartLayout.addView(heartImage);

            outerLayout.addView(heartLayout);
        }

        cardView.addView(outerLayout);

        return cardView;
    }

    /**
     * Builds a plain 120 x 125 dp image card for popularAlbums item i, with no badge and no
     * listener; the caller's column handles taps.
     */
    private CardView createPopularAlbumCard(int i) {
        CardView cardView = new CardView(getApplicationContext());
        cardView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(120), dpToPx(125)));
        cardView.setRadius(dpToPx(8));

        RelativeLayout outerLayout = new RelativeLayout(getApplicationContext());
        outerLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        ImageView coverImage = new ImageView(getApplicationContext());
        coverImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(popularAlbums.get(i).getImage());
        request.resize(300, 300);
        request.centerCrop();
        request.placeholder(R.drawable.music1);
        request.into(coverImage);
        outerLayout.addView(coverImage);

        cardView.addView(outerLayout);

        return cardView;

    }

    /**
     * With slider items, sets up the page indicator and adapter; otherwise the pager is hidden.
     * The 190-pixel right padding with clipToPadding off lets part of the next page show beside
     * the current one, and pages are spaced 60 pixels apart.
     */
    private void setupSlider() {
        final ViewPager pager = findViewById(R.id.ultra_viewpager);
        if (sliderItems.size() > 0) {

            setupSliderIndicator(pager);

            pager.setAdapter(new SongPagerAdapter(this, sliderItems));
            pager.setClipToPadding(false);
            pager.setPadding(0, 0, 190, 0);
            pager.setPageMargin(60);

        } else {
            pager.setVisibility(View.GONE);
        }
    }

    /**
     * With a translucent status bar the content starts behind it, so the toolbar's top margin
     * becomes the status bar height plus 10 dp. e.g. a 63 px status bar plus 26 px for 10 dp at
     * density 2.625 gives 89 px. The cast requires the toolbar's parent to be a LinearLayout.
     */
    private void applyStatusBarInset() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        lp.setMargins(dpToPx(10), MediaUtils.getStatusBarHeight(this) + dpToPx(10), dpToPx(10), 0);
        toolbarLayout.requestLayout();
    }

    /**
     * Shows the ad only once its load has completed; otherwise the call does nothing. It is final
     * and package-private, so classes in the same package can call it but subclasses cannot
     * override it.
     */
    final void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * The listener follows page changes from now on. The runnable is posted rather than run at
     * once, so it executes after setupSlider has set the adapter and onCreate has returned.
     */
    private void setupSliderIndicator(ViewPager pager) {

        final MainPageChangeListener listener = new MainPageChangeListener(this);

        pager.addOnPageChangeListener(listener);
        pager.post(new MainPageChangeRunnable(this, listener, pager));
    }

    /**
     * Adds "Popular" at position 0 and "Latest" at position 1. TabLayout selects the first tab as
     * it is added; since the listener is registered afterwards, it gets no callback for that
     * initial selection.
     */
    private void setupMusicVideoTabs() {
        TabLayout.Tab tab1 = musicVideoTabs.newTab();
        tab1.setText("Popular");
        musicVideoTabs.addTab(tab1);

        TabLayout.Tab tab2 = musicVideoTabs.newTab();
        tab2.setText("Latest");
        musicVideoTabs.addTab(tab2);

        musicVideoTabs.addOnTabSelectedListener(new PopularTabListener(this));
    }

    /**
     * Hides both the moods header and the list when there are no mood items. Otherwise it shows
     * them in a horizontal list, and a tap opens PlaylistActivity for that mood as a genre,
     * passing its id and name and an empty image URL, with a fade-in transition.
     */
    private void setupMoods() {


        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerMood);

        if (moodItems.size() == 0) {
            moodsLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            MoodAdapter adapter = new MoodAdapter(this, moodItems);

            adapter.setOnItemClickListener((view, position) -> {
                // The adapter's position indexes moodItems directly, so both must refer to the
                // same list.
                String catId = moodItems.get(position).getId();
                String catName = moodItems.get(position).getName();

                Intent intent = new Intent(MainActivity.this, PlaylistActivity.class);
                intent.putExtra("playListId", catId);
                intent.putExtra("playListName", catName);
                intent.putExtra("playListImgURL", "");
                intent.putExtra("isGenre", true);

                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.no_change);
            });

            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Adds the "Songs" and "Playlists" tabs, and registers the listener after them, as for the
     * music video tabs.
     */
    private void setupForYouTabs() {
        TabLayout.Tab tab1 = forYouTabs.newTab();
        tab1.setText("Songs");
        forYouTabs.addTab(tab1);

        TabLayout.Tab tab2 = forYouTabs.newTab();
        tab2.setText("Playlists");
        forYouTabs.addTab(tab2);

        forYouTabs.addOnTabSelectedListener(new SongsTabListener(this));
    }

    /**
     * Reads the songs stored by RecentSongsDatabase and hides the section when the result is null
     * or empty. Otherwise the list is reversed in place before display, e.g. [A, B, C] is shown as
     * C, B, A.
     */
    private void populateRecentPlayed() {

        RecentSongsDatabase database = new RecentSongsDatabase(this);
        ArrayList<Song> songs = database.getTopSongs();

        if (songs == null || songs.size() == 0) {
            recentTextLayout.setVisibility(View.GONE);
            recentPlayList.setVisibility(View.GONE);
        } else {
            Collections.reverse(songs);

            SongDurationAdapter adapter = new SongDurationAdapter(this, R.layout.row_recent_played, songs, true);
            recentPlayList.setAdapter(adapter);
        }

        // Runs in both branches and gets the same reversed list object the adapter shows, so a
        // click position matches the row tapped; in the empty case the list is null or empty and
        // the list view is hidden.
        recentPlayList.setOnItemClickListener(new MainSongClickListener(this, songs));

    }

    /**
     * Hides the favourite artists header and list when there are none. Otherwise it shows a
     * horizontal list with MainItemDecoration spacing and an ArtistItemClickListener that receives
     * this activity.
     */
    private void setupFavArtists() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerFavArtists);
        if (favArtists.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            favArtistLayout.setVisibility(View.GONE);
        } else {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            FavArtistAdapter adapter = new FavArtistAdapter(this, favArtists);
            recyclerView.addItemDecoration(new MainItemDecoration(this));
            adapter.setOnItemClickListener(new ArtistItemClickListener(this));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Copies whatever views BottomBaseActivity holds in its static fields at call time;
     * onSongPlayRequested updates these copies.
     */
    private void bindPlayerViews() {
        playerTitle = BottomBaseActivity.musicTitleText;
        playerArtist = BottomBaseActivity.artistText;
        playerArt = BottomBaseActivity.bottomMusicImage;
        playPauseImage = BottomBaseActivity.playPauseButton;
    }

    /**
     * Refreshes the bottom player: the play or pause icon from isPlaying, then the chosen song's
     * title, artist and artwork. It writes to the fields set by bindPlayerViews.
     */
    @Override
    public void onSongPlayRequested(ArrayList<Song> songs, int position) {
        Log.e("Bha", "BH");
        boolean isPlaying = isPlaying();
        playPauseImage.setImageResource(isPlaying ? R.drawable.ic_pause_white_24 : R.drawable.ic_play_white_24);

        // position must be a valid index into songs.
        playerTitle.setText(songs.get(position).getTitle());
        playerArtist.setText(songs.get(position).getArtist());

        // Loads the artwork at 300 x 300 pixels with a centre crop and the same placeholder as the
        // song cards.
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(songs.get(position).getImageUrl());
        request.resize(300, 300);
        request.centerCrop();
        request.placeholder(R.drawable.music);
        request.into(playerArt);
    }

    /**
     * Returns a grey single-line text with the placeholder "Artist Name", which song rows
     * overwrite and video rows keep. Its ArtistClickListener gets the given list and index; video
     * rows pass a null list and 0. The font is loaded from assets on every call.
     */
    private TextView createArtistNameView(ArrayList<Song> songItems, int i) {
        TextView artistText = new TextView(getApplicationContext());
        artistText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        artistText.setText("Artist Name");
        artistText.setTextColor(getResources().getColor(R.color.grey_text_home));
        artistText.setSingleLine(true);
        artistText.setTypeface(Typeface.createFromAsset(getAssets(), "heeboregular.ttf"));

        artistText.setOnClickListener(new ArtistClickListener(this, songItems, i));

        return artistText;
    }

    /**
     * Returns a grey single-line text whose placeholder "111" callers replace; its params are
     * LinearLayout.LayoutParams, which the video rows cast when they set margins.
     */
    private TextView createCountText() {
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setText("111");
        textView.setTextColor(getResources().getColor(R.color.grey_text_home));
        textView.setSingleLine(true);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "heeboregular.ttf"));
        return textView;
    }

    /**
     * Returns a white single-line label with a 5 dp top margin. The margin is set after
     * setLayoutParams, and it still applies because the view holds that same params object.
     */
    private TextView createTitleText() {
        TextView textView = new TextView(getApplicationContext());
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textParams);
        textView.setText("Song Name");
        textParams.setMargins(0, dpToPx(5), 0, 0);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setSingleLine(true);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "heeboregular.ttf"));
        return textView;
    }

    /**
     * Has the public void (View) shape that an android:onClick attribute requires. It passes the
     * stored user id and full name, falling back to "1" and "User" when preferences lack them.
     */
    public void startProfileActivity(View view) {
        Intent profileIntent = new Intent(this, ProfileActivity.class);
        profileIntent.putExtra("userID", PreferenceHelper.getInstance().getOrDefault("userId", "1"));
        profileIntent.putExtra("userName", PreferenceHelper.getInstance().getOrDefault("full_name", "User"));
        startActivity(profileIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }

    /**
     * Leaves the intent details to SearchActivity.start; the View argument is not used.
     */
    public void startSearchActivity(View view) {
        SearchActivity.start(MainActivity.this);

    }

}
