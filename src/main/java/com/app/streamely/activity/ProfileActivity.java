/*
 * Shows a user's profile. onCreate binds views, takes userID from the intent, requests the profile
 * from the server, and builds the download tabs and recent plays. The favourites and playlist
 * sections are filled by package-private population methods once their lists hold data. Whether
 * the profile is the logged-in user's decides what exists: download lists, recent plays and
 * edit/settings icons only for the own profile, and chat only for others. On resume it sizes the
 * bottom spacer for the mini-player. For the own profile it also reloads running downloads and
 * re-registers a single Fetch listener, which onDestroy removes.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DownloadAdapter;
import app.adapter.DownloadProgressAdapter;
import app.adapter.FavAlbumAdapter;
import app.adapter.FavAlbumListAdapter;
import app.adapter.FavArtistAdapter;
import app.adapter.SongDurationAdapter;
import app.model.Category;
import app.model.Genre;
import app.model.Song;
import app.network.RequestHelper;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Status;

import com.app.streamely.R;
import com.app.streamely.application.MyApplication;
import com.app.streamely.helper.MediaUtils;
import com.app.streamely.helper.DownloadCancelListener;
import com.app.streamely.helper.PreferenceHelper;
import com.app.streamely.helper.RecentSongsDatabase;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProfileActivity extends BottomBaseActivity implements DownloadCancelListener {

  /**
   * Package-private like most fields here, so other classes in this package can reach it directly.
   */
  ShimmerFrameLayout shimmerContainer;

  // ── Views ──
  RecyclerView favAlbumsRecycler;
  RecyclerView favSongsRecycler;
  /**
   * Both download recyclers are looked up in setupDownloadTabs whatever the ownership, but only
   * the own profile gives them adapters.
   */
  RecyclerView downloadingRecycler;
  RecyclerView downloadedRecycler;
  private NestedListView recentPlayList;
  NestedScrollView mainScrollView;

  /**
   * populatePlaylists appends one column per playlist here and never removes earlier children.
   */
  private LinearLayout ownPlaylistLayout;

  CircleImageView shadowCircleImage;
  CircleImageView circleImage;
  RelativeLayout shadowLayout;
  TextView shadowNameText;
  /**
   * These two texts act as tab headers; setupClickListeners gives each its own click listener.
   */
  TextView songsText;
  TextView albumsText;

  private ImageView chatImage;
  private ImageView editProfileImage;
  private ImageView settingImage;
  private Button followButton;

  TextView usernameText;
  TextView locationText;
  TextView followingsText;

  private LinearLayout profileLayout;
  private RelativeLayout toolbarLayout;
  private TabLayout downloadTabs;
  private RecyclerView favArtistsRecycler;

  // ── Data & state ──────────────────────────────────────────────────────
  ArrayList<Genre> playlists = new ArrayList<>();
  ArrayList<Song> favoriteSongs = new ArrayList<>();
  ArrayList<Genre> favoriteAlbums = new ArrayList<>();
  /**
   * onDownloadCancelled drops entries from this list by download id.
   */
  ArrayList<Download> downloadItems = new ArrayList<>();
  ArrayList<Category> favoriteArtists = new ArrayList<>();
  /**
   * Shared Fetch instance from MyApplication, set in onCreate before any download lookups or
   * listener registration.
   */
  public Fetch downloadManager;
  public DownloadProgressAdapter downloadingAdapter;
  /**
   * Both download adapters stay null on another user's profile, because only setupDownloadingList
   * and setupDownloadedList create them.
   */
  public DownloadAdapter downloadedAdapter;

  /**
   * Read from the launching intent and compared with the stored userId to decide isOwnProfile.
   */
  String userId;
  String profileName;
  /**
   * Starts as the stored image of the logged-in user; for another user's profile showProfileImage
   * replaces it before loading.
   */
  private String profileImageUrl;
  /**
   * Set in loadUserFromIntent, which onCreate calls before setupDownloadTabs and
   * populateRecentPlays, because both branch on it.
   */
  private boolean isOwnProfile;

  // Mini-player views shared by BottomBaseActivity
  private TextView titleText;
  /**
   * Copied from BottomBaseActivity's static views by bindPlayerViews at the end of onCreate;
   * onSongPlayRequested needs them non-null.
   */
  private TextView subtitleText;
  private ImageView artImage;
  private ImageView playPauseImage;

  /**
   * A single instance lives as long as the activity, so the removeListener calls in onResume and
   * onDestroy match the object that was added.
   */
  private final FetchListener downloadListener = new ProfileDownloadListener(this);

  // ══════════════════════════════════════════════════════════════════════
  //  Section population
  // ══════════════════════════════════════════════════════════════════════

  final void populateFavoriteSongs() {
    // Builds a horizontal list over favoriteSongs, so call it after that list has been filled.
    favSongsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    FavAlbumListAdapter adapter = new FavAlbumListAdapter(this, favoriteSongs);
    favSongsRecycler.setAdapter(adapter);
  }

  final void populateFavArtists() {
    // With no favourite artists, both the list and its header are hidden rather than leaving an
    // empty row.
    if (favoriteArtists.size() == 0) {
      favArtistsRecycler.setVisibility(View.GONE);
      ((RelativeLayout) findViewById(R.id.layoutFavArtist)).setVisibility(View.GONE);
      return;
    }
    favArtistsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    FavArtistAdapter adapter = new FavArtistAdapter(this, favoriteArtists);
    favArtistsRecycler.addItemDecoration(new ProfileItemDecoration(this));
    adapter.setOnItemClickListener(new ProfileArtistClickListener(this));
    favArtistsRecycler.setAdapter(adapter);
  }

  final void populatePlaylists() {
    // Each playlist gets a 120dp-wide vertical column holding its card and a label, with 10dp
    // margins on both sides. Three playlists therefore take three columns, each 140dp including
    // margins. The column's click listener is bound to the playlist's index.
    for (int i = 0; i < playlists.size(); i++) {
      LinearLayout layout = new LinearLayout(getApplicationContext());
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(120), LinearLayout.LayoutParams.MATCH_PARENT);
      layout.setOrientation(LinearLayout.VERTICAL);
      params.setMargins(dpToPx(10), 0, dpToPx(10), 0);
      layout.setLayoutParams(params);
      layout.addView(createPlaylistCard(i));

      TextView label = createPlaylistLabel();
      // Replaces the random song title that createPlaylistLabel set, so the label shows the
      // playlist's name.
      label.setText(playlists.get(i).getName());
      layout.addView(label);

      layout.setOnClickListener(new PlaylistClickListener(this, i));
      ownPlaylistLayout.addView(layout);
    }
  }

  private void populateRecentPlays() {
    // Recent plays are kept only for the own profile; for anyone else the header and list are
    // hidden and no listener is set.
    if (!isOwnProfile) {
      ((RelativeLayout) findViewById(R.id.layoutRecent)).setVisibility(View.GONE);
      recentPlayList.setVisibility(View.GONE);
      return;
    }

    RecentSongsDatabase recentDb = new RecentSongsDatabase(this);
    ArrayList<Song> recentSongs = recentDb.getTopSongs();

    // getTopSongs may give null or an empty list, and both hide the section.
    if (recentSongs == null || recentSongs.size() == 0) {
      ((RelativeLayout) findViewById(R.id.layoutRecent)).setVisibility(View.GONE);
      recentPlayList.setVisibility(View.GONE);
    } else {
      // Reversed for display, so [a, b, c] from the database shows as c, b, a.
      Collections.reverse(recentSongs);
      SongDurationAdapter adapter =
          new SongDurationAdapter(this, R.layout.row_recent_played, recentSongs, true);
      recentPlayList.setAdapter(adapter);
    }
    // Set even when the section was hidden, in which case recentSongs may be null.
    recentPlayList.setOnItemClickListener(new ProfileSongClickListener(this, recentSongs));
  }

  // ══════════════════════════════════════════════════════════════════════
  //  Lifecycle
  // ══════════════════════════════════════════════════════════════════════

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Order matters here. Views are looked up before applyToolbarInset and setupDownloadTabs use
    // them, and loadUserFromIntent fixes isOwnProfile before the download tabs and recent plays
    // branch on it.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile);
    // The stored image of the logged-in user; showProfileImage swaps it for another user's image.
    profileImageUrl = PreferenceHelper.getInstance().getOrDefault("image", "");
    downloadManager = MyApplication.getFetch();
    shimmerContainer = findViewById(R.id.shimmer_view_container);
    mainScrollView = findViewById(R.id.mainScrollView);
    shadowLayout = findViewById(R.id.shadow);
    shadowNameText = findViewById(R.id.txtNameInShadow);
    shadowCircleImage = findViewById(R.id.circleImageInShadow);
    circleImage = findViewById(R.id.circleImage);
    toolbarLayout = findViewById(R.id.toolbarLayout);
    profileLayout = findViewById(R.id.profileLayout);
    ownPlaylistLayout = findViewById(R.id.layoutOwnPlaylist);
    favArtistsRecycler = findViewById(R.id.recyclerFavArtists);
    recentPlayList = findViewById(R.id.listRecentPlay);
    downloadTabs = findViewById(R.id.tabsDownloaded);
    songsText = findViewById(R.id.txtSongs);
    albumsText = findViewById(R.id.txtAlbums);
    chatImage = findViewById(R.id.imgChat);
    editProfileImage = findViewById(R.id.imgEditProfile);
    settingImage = findViewById(R.id.imgSetting);
    usernameText = findViewById(R.id.txtUsername);
    locationText = findViewById(R.id.txtLocation);
    followingsText = findViewById(R.id.txtFollowings);
    followButton = findViewById(R.id.btnFollow);
    favSongsRecycler = findViewById(R.id.recyclerFavSongs);

    ((RelativeLayout) findViewById(R.id.optionalLayout)).setVisibility(View.INVISIBLE);
    applyToolbarInset();
    // Starts with the 80dp spacer; onResume switches it to 150dp or 80dp depending on the player.
    setViewBelowHeight(80);

    loadUserFromIntent();
    MainActivity.initSampleData();
    setupDownloadTabs();
    populateRecentPlays();
    setupClickListeners();
    bindPlayerViews();
  }

  /** Extracts the {@code userID} from the launching intent and fires the profile request. */
  private void loadUserFromIntent() {
    // The intent must carry userID, because the equals call below needs a non-null value.
    userId = getIntent().getStringExtra("userID");
    // With no stored userId, the comparison is made against the default "1".
    isOwnProfile = userId.equals(PreferenceHelper.getInstance().getOrDefault("userId", "1"));
    fetchProfile();
  }

  /**
   * ProfileCallback handles the reply. If sending throws an IOException, it is only printed and
   * the sections stay unfilled.
   */
  private void fetchProfile() {
    RequestHelper helper = new RequestHelper(this);
    helper.callback = new ProfileCallback(this);
    try {
      helper.sendGet("http://api.example/musicApp/api/v1/user-profile/" + userId);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void loadProfileImage() {
    // An empty URL skips loading, leaving the layout's default avatar.
    Log.e("(ImageURL)", profileImageUrl);
    if (!TextUtils.isEmpty(profileImageUrl)) {
      Picasso.with(this).load(profileImageUrl).into(new ProfileImageTarget(this));
    }
  }

  private void setupClickListeners() {
    mainScrollView.getViewTreeObserver()
        .addOnScrollChangedListener(new ProfileScrollListener(this));
    songsText.setOnClickListener(new ProfileFirstTabClickListener(this));
    albumsText.setOnClickListener(new ProfileSecondTabClickListener(this));
    ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new ProfileBackClickListener(this));
    chatImage.setOnClickListener(new ProfileChatClickListener(this));
    editProfileImage.setOnClickListener(new ProfileEditClickListener(this));
    settingImage.setOnClickListener(new ProfileSettingsClickListener(this));
  }

  /** Makes the status bar translucent and pushes the toolbar below it. */
  private void applyToolbarInset() {
    // With a translucent status bar, content draws under it, so the toolbar is pushed down by the
    // bar's height plus 10dp. For example, if dpToPx(10) is 30, a 72px bar gives a top margin of
    // 102px. The cast needs toolbarLayout to sit inside a LinearLayout.
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    int statusBarHeight = MediaUtils.getStatusBarHeight(this);
    ((LinearLayout.LayoutParams) toolbarLayout.getLayoutParams())
        .setMargins(dpToPx(10), statusBarHeight + dpToPx(10), dpToPx(10), 0);
    // The margins were changed on the existing params object, and requestLayout makes the view
    // apply them.
    toolbarLayout.requestLayout();
  }

  /** Lets other classes of the package update the shown profile image. */
  static void applyProfileImage(ProfileActivity activity, String imageUrl) {
    activity.showProfileImage(imageUrl);
  }

  /**
   * Selects which avatar action button to show depending on ownership: the edit/settings
   * cluster for the logged-in user’s own profile, or the chat bubble for someone else’s.
   */
  private void showProfileImage(String followerImage) {
    if (isOwnProfile) {
      editProfileImage.setVisibility(View.VISIBLE);
      chatImage.setVisibility(View.GONE);
      settingImage.setVisibility(View.VISIBLE);
    } else {
      // Only another user's profile takes the passed image. On the own profile, followerImage is
      // ignored and the stored image loads.
      profileImageUrl = followerImage;
      editProfileImage.setVisibility(View.GONE);
      settingImage.setVisibility(View.GONE);
      chatImage.setVisibility(View.VISIBLE);
    }
    loadProfileImage();
  }

  // ── Playlist card helpers ─────────────────────────────────────────────

  private CardView createPlaylistCard(int index) {
    // Builds a 120x125dp card with 8dp corner radius. The playlist image is centre-cropped to fill
    // it, and a translucent badge sits in the bottom-right corner, 8dp in, showing the playlist's
    // slug.
    CardView card = new CardView(getApplicationContext());
    card.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(120), dpToPx(125)));
    card.setRadius(dpToPx(8));

    RelativeLayout cardLayout = new RelativeLayout(getApplicationContext());
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    cardLayout.setLayoutParams(layoutParams);

    ImageView image = new ImageView(getApplicationContext());
    image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT));
    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    RequestCreator imageRequest = Picasso.with(this).load(playlists.get(index).getImage());
    // music1 shows until Picasso has loaded the image.
    imageRequest.placeholder(R.drawable.music1);
    imageRequest.into(image);
    cardLayout.addView(image);

    CardView countBadge = new CardView(getApplicationContext());
    RelativeLayout.LayoutParams badgeParams =
        new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    badgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    badgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    badgeParams.setMargins(0, 0, dpToPx(8), dpToPx(8));
    countBadge.setLayoutParams(badgeParams);
    countBadge.setCardBackgroundColor(getResources().getColor(R.color.transparent_white_song_count));
    countBadge.setRadius(dpToPx(7));
    countBadge.setCardElevation(dpToPx(5));
    // View.setElevation only exists from Lollipop on; earlier versions rely on setCardElevation
    // alone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      countBadge.setElevation(dpToPx(5));
    }

    TextView countText = new TextView(getApplicationContext());
    countText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT));
    countText.setText(playlists.get(index).getSlug());
    countText.setTextColor(getResources().getColor(R.color.white));
    countText.setPadding(dpToPx(5), 0, dpToPx(5), 0);
    // The one-argument setTextAppearance needs API 23; older versions take the context form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      countText.setTextAppearance(R.style.HebboRegular);
    } else {
      countText.setTextAppearance(this, R.style.HebboRegular);
    }
    countBadge.addView(countText);
    cardLayout.addView(countBadge);

    card.addView(cardLayout);
    return card;
  }

  private TextView createPlaylistLabel() {
    TextView label = new TextView(getApplicationContext());
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    label.setLayoutParams(params);
    label.setText("Song Name");
    // The label already holds this params object, so changing its margin after setLayoutParams
    // still gives the 5dp top gap.
    params.setMargins(0, dpToPx(5), 0, 0);
    label.setTextColor(getResources().getColor(R.color.white));
    // MediaUtils.randomInt() is used as an index into MainActivity.songTitles, so it must stay
    // within that list's size.
    label.setText(MainActivity.songTitles.get(MediaUtils.randomInt()));
    label.setTypeface(Typeface.createFromAsset(getAssets(), "heeboregular.ttf"));
    return label;
  }

  // ── Downloads tab ─────────────────────────────────────────────────────

  private void setupDownloadTabs() {
    // Appends the Downloading tab and then the Downloaded tab; ProfileTabSelectedListener reacts
    // when the selection changes.
    TabLayout.Tab downloadingTab = downloadTabs.newTab();
    downloadingTab.setText("Downloading");
    downloadTabs.addTab(downloadingTab);
    TabLayout.Tab downloadedTab = downloadTabs.newTab();
    downloadedTab.setText("Downloaded");
    downloadTabs.addTab(downloadedTab);
    downloadTabs.addOnTabSelectedListener(new ProfileTabSelectedListener(this));

    // On another user's profile the download section is hidden. The recyclers are still looked up
    // so the fields aren't null, but they get no adapter.
    if (!isOwnProfile) {
      ((LinearLayout) findViewById(R.id.layoutDownload)).setVisibility(View.GONE);
      downloadedRecycler = findViewById(R.id.recyclerDownloaded);
      downloadingRecycler = findViewById(R.id.recyclerDownloading);
      downloadedRecycler.setVisibility(View.GONE);
      downloadingRecycler.setVisibility(View.GONE);
    } else {
      setupDownloadingList();
      setupDownloadedList();
    }
  }

  private void setupDownloadedList() {
    downloadedAdapter = new DownloadAdapter(this);
    downloadedRecycler = findViewById(R.id.recyclerDownloaded);
    downloadedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    RecyclerView.ItemAnimator animator = downloadedRecycler.getItemAnimator();
    // Turning off change animations stops rows from cross-fading each time an item is updated.
    if (animator instanceof androidx.recyclerview.widget.SimpleItemAnimator) {
      ((androidx.recyclerview.widget.SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }
    downloadedRecycler.setAdapter(downloadedAdapter);
  }

  private void setupDownloadingList() {
    // The activity is passed twice: once as the context and once as the DownloadCancelListener
    // whose onDownloadCancelled is below.
    downloadingAdapter = new DownloadProgressAdapter(this, this);
    downloadingRecycler = findViewById(R.id.recyclerDownloading);
    downloadingRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    RecyclerView.ItemAnimator animator = downloadingRecycler.getItemAnimator();
    if (animator instanceof androidx.recyclerview.widget.SimpleItemAnimator) {
      ((androidx.recyclerview.widget.SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }
    downloadingRecycler.setAdapter(downloadingAdapter);
  }

  // ── Remaining population ──────────────────────────────────────────────

  final void populateFavAlbums() {
    // The recycler is looked up here rather than in onCreate, so this works whenever it is first
    // called after setContentView.
    favAlbumsRecycler = findViewById(R.id.recyclerFavAlbums);
    favAlbumsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    FavAlbumAdapter adapter = new FavAlbumAdapter(this, favoriteAlbums);
    favAlbumsRecycler.setAdapter(adapter);
  }

  @Override
  public void onDownloadCancelled(int downloadId, int position) {
    // Removes the download from Fetch, then drops every local entry with that id and redraws the
    // whole downloading list. It relies on downloadingAdapter, which exists only on the own
    // profile.
    downloadManager.remove(downloadId);
    downloadItems.removeIf(download -> download.getId() == downloadId);
    downloadingAdapter.notifyDataSetChanged();
  }

  @Override
  public void onSongPlayRequested(ArrayList<Song> songs, int i) {
    Log.e("Neslist", "screen");
    // Shows the pause icon while playing and the play icon otherwise. i must be a valid index into
    // songs, and bindPlayerViews must already have run.
    playPauseImage.setImageResource(isPlaying() ? R.drawable.ic_pause_white_24 : R.drawable.ic_play_white_24);
    titleText.setText(songs.get(i).getTitle());
    subtitleText.setText(songs.get(i).getArtist());
    RequestCreator imageRequest = Picasso.with(this).load(songs.get(i).getImageUrl());
    imageRequest.placeholder(R.drawable.music);
    // music shows in the mini-player art until the song image has loaded.
    imageRequest.into(artImage);
  }

  /**
   * Public with a View parameter, which is the form a layout onClick attribute calls. "Yes" goes
   * to ProfileLogoutClickListener, and "No" to ProfileDismissDialogListener.
   */
  public void alertLogout(View view) {
    androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
    dialog.setMessage("Are you sure to log out from app?");
    dialog.setTitle("Log Out");
    dialog.setPositiveButton("Yes", new ProfileLogoutClickListener(this));
    dialog.setNegativeButton("No", new ProfileDismissDialogListener(this));
    dialog.show();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context so Calligraphy can apply its fonts to the views this screen inflates.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  public void setViewBelowHeight(int i) {
    // Sets the bottom spacer's height in dp; requestLayout is needed because the existing layout
    // params are changed in place.
    View belowView = findViewById(R.id.viewBelow);
    belowView.getLayoutParams().height = dpToPx(i);
    belowView.requestLayout();
  }

  @Override
  int getNavItemId() {
    return R.id.bottom_nav_profile;
  }

  @Override
  public void onBackPressed() {
    // Closes without calling super and plays the no_change/slide_left transition instead of the
    // default one.
    finish();
    overridePendingTransition(R.anim.no_change, R.anim.slide_left);
  }

  @Override
  protected void onResume() {
    super.onResume();
    int belowHeight;
    // When the static player exists, the mini-player is shown and the spacer grows to 150dp.
    // Otherwise the mini-player is hidden and the spacer is 80dp.
    if (BottomBaseActivity.player != null) {
      setBottomVisibility(View.VISIBLE);
      belowHeight = 150;
    } else {
      bottomMusicLayout.setVisibility(View.GONE);
      belowHeight = 80;
    }
    setViewBelowHeight(belowHeight);

    // Only the own profile has the download lists.
    if (isOwnProfile) {
      Fetch mgr = downloadManager;
      // Asks Fetch for the downloads currently running; ProfileDownloadListCallback receives the
      // result.
      mgr.getDownloadsWithStatus(Status.DOWNLOADING, new ProfileDownloadListCallback(this));
      // Registered once while the screen lives: a resume replaces the earlier registration.
      mgr.removeListener(downloadListener);
      mgr.addListener(downloadListener);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (isOwnProfile) {
      // Removed only on the own profile, matching onResume, which only adds the listener there.
      downloadManager.removeListener(downloadListener);
    }
  }

  private void bindPlayerViews() {
    // Copies BottomBaseActivity's static mini-player views. If those are still null when this
    // runs, these fields stay null too.
    titleText = BottomBaseActivity.musicTitleText;
    subtitleText = BottomBaseActivity.artistText;
    artImage = BottomBaseActivity.bottomMusicImage;
    playPauseImage = BottomBaseActivity.playPauseButton;
  }
}
