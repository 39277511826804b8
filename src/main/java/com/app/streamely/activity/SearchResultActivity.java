package com.app.streamely.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.SearchResultAdapter;
import app.model.Song;
import app.model.Track;

import com.app.streamely.R;
import com.app.streamely.helper.MediaUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Search results screen. It shows one section per result type and hides a section when its list is
 * empty. The bottom player comes from BottomBaseActivity.
 */
public class SearchResultActivity extends BottomBaseActivity {
    // Layouts for each section (user, song, playlist, album, video, artist)
    private LinearLayout usersLayout,songsLayout,playlistsLayout, albumsLayout,videosLayout,artistsLayout;

    // NestedListViews to show search results for each type
    private NestedListView usersList,songsList,playlistsList,albumsList, videosList,artistsList;

   private TextView titleView, subtitleView;
   private ImageView albumArtView, playButton;

    // Store search results in a map of type -> list of items
   private HashMap<String, ArrayList<Track>> searchResults;

    /**
     * Wraps one track in a one-element list, because playSongs takes a list and a start index.
     * Each getter feeds the setter it is paired with here. ShareActivity builds its song link from
     * getAlbum, which this method fills from getId.
     */
    private ArrayList<Song> toSongList(Track t) {
        // Create a list of songs and add one song built from the given track
        ArrayList<Song> list = new ArrayList<>();
        Song song = new Song();
        song.setAlbum(t.getId());
        song.setTitle(t.getTitle());
        song.setImageUrl(t.getThumbnail());
        song.setCoverUrl(t.getDescription());
        song.setAudioUrl(t.getArtist());
        song.setArtist(t.getAlbum());
        song.setLength(t.getTags());
        song.setDuration(t.getGenre());
        song.setLyrics(t.getDuration());
        song.setReleaseDate(t.getDate());
        song.setGenre(t.getUrl());
        list.add(song);
        return list;
    }

    // Set the click listener for items in a list
    private void setItemClickListener(NestedListView list,ArrayList<Track> items) {
        list.setOnItemClickListener(new SearchItemClickListener(this, list, items));
    }
    // Open the correct screen depending on which type was clicked
    final void onResultClick(ArrayList<Track> items,int position) {
        // If user type then open profile screen
        if (items.get(0).getAuthor().equals(getResources().getString(R.string.search_type_user))) {
            // The type comes from the first item's author field, not from the clicked item. Each
            // list is taken to hold one type, so item 0 decides for every position.
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("userID", items.get(position).getId());
            intent.putExtra("userName", items.get(position).getTitle());

            startActivity(intent);
        } else if (items.get(0).getAuthor().equals(getResources().getString(R.string.search_type_song))) {
            // If song type then show player and play the song
            setBottomVisibility(View.VISIBLE);
            // 150 dp leaves room for the bottom player that was just shown. onResume uses the same
            // 150, and 80 when there is no player.
            setSpacerHeight(150);
            // Play the selected song
            playSongs( toSongList(items.get(position)), 0);
        } else if (items.get(0).getAuthor().equals(getResources().getString(R.string.search_type_album))) {
            Intent intent = new Intent(this, AlbumActivity.class);
            intent.putExtra("albumID", items.get(position).getId());
            startActivity(intent);
        } else if (items.get(0).getAuthor().equals(getResources().getString(R.string.search_type_playlist))) {
            // If playlist type then open playlist
            Intent intent = new Intent(this, PlaylistActivity.class);
            // These extra keys must match the ones PlaylistActivity reads. This screen always
            // sends isGenre as false.
            intent.putExtra("playListId", items.get(position).getId());
            intent.putExtra("playListImgURL", items.get(position).getThumbnail());
            intent.putExtra("playListName", items.get(position).getTitle());
            intent.putExtra("isGenre",false);
            startActivity(intent);
        } else if (items.get(0).getAuthor().equals(getResources().getString(R.string.search_type_video))) {
            // Videos open no screen
        } else if (items.get(0).getAuthor().equals(getResources().getString(R.string.search_type_artist))) {
            Intent intent = new Intent(this, ArtistActivity.class);
            intent.putExtra("artistID", items.get(position).getId());
            startActivity(intent);
        }
    }

    // Get references to player UI views from BottomBaseActivity
    private void initPlayerViews() {
        // Copied from static fields of BottomBaseActivity. This runs last in onCreate, after
        // super.onCreate and setContentView.
        titleView = BottomBaseActivity.musicTitleText;
        subtitleView = BottomBaseActivity.artistText;
        albumArtView = BottomBaseActivity.bottomMusicImage;
        playButton = BottomBaseActivity.playPauseButton;
    }

    // Find and assign views from layout to the correct variables
    private void findListViews() {
        usersLayout = findViewById(R.id.layoutUsers);
        songsLayout = findViewById(R.id.layoutSongs);
        playlistsLayout = findViewById(R.id.layoutPlaylists);
        albumsLayout = findViewById(R.id.layoutAlbums);
        videosLayout = findViewById(R.id.layoutVideos);
        artistsLayout = findViewById(R.id.layoutArtists);

        usersList = findViewById(R.id.listUsers);
        songsList = findViewById(R.id.listSongs);
        playlistsList = findViewById(R.id.listPlaylists);
        albumsList = findViewById(R.id.listAlbums);
        videosList = findViewById(R.id.listVideos);
        artistsList = findViewById(R.id.listArtists);

    }

    /**
     * Every type key must be in the map. A missing key gives null, and the size() call below then
     * throws.
     */
    private void setupAdapters() {
        // Get lists for each type from search results
        ArrayList<Track> users = searchResults.get(getResources().getString(R.string.search_type_user));
        ArrayList<Track> songs = searchResults.get(getResources().getString(R.string.search_type_song));
        ArrayList<Track> playlists = searchResults.get(getResources().getString(R.string.search_type_playlist));
        ArrayList<Track> albums = searchResults.get(getResources().getString(R.string.search_type_album));
        ArrayList<Track> videos = searchResults.get(getResources().getString(R.string.search_type_video));
        ArrayList<Track> artists = searchResults.get(getResources().getString(R.string.search_type_artist));


        // Set adapter if results available, otherwise hide section
        if(users.size()>0) {
            // Only the users and artists adapters get true as the last argument; the other four
            // get false.
            usersList.setAdapter(new SearchResultAdapter(this, R.layout.row_search_result, users, true));
        } else {
            usersLayout.setVisibility(View.GONE);
        }

        if(songs.size()>0) {
            songsList.setAdapter(new SearchResultAdapter(this, R.layout.row_search_result, songs,false));
        } else {
            songsLayout.setVisibility(View.GONE);
        }

        if(playlists.size()>0) {
            playlistsList.setAdapter(new SearchResultAdapter(this, R.layout.row_search_result, playlists,false));
        } else {
            playlistsLayout.setVisibility(View.GONE);
        }

        if(albums.size()>0) {
            albumsList.setAdapter(new SearchResultAdapter(this, R.layout.row_search_result, albums,false));
        } else {
            albumsLayout.setVisibility(View.GONE);
        }

        if(videos.size()>0) {
            videosList.setAdapter(new SearchResultAdapter(this, R.layout.row_search_result, videos,false));
        } else {
            videosLayout.setVisibility(View.GONE);
        }

        if(artists.size()>0) {
            artistsList.setAdapter(new SearchResultAdapter(this, R.layout.row_search_result, artists, true));
        } else {
            artistsLayout.setVisibility(View.GONE);
        }

        // Attach click listeners for each list
        setItemClickListener(usersList, users);
        // Listeners are attached to empty lists too, but those sections are GONE, so their rows
        // cannot be tapped.
        setItemClickListener(songsList, songs);
        setItemClickListener(playlistsList, playlists);
        setItemClickListener(albumsList, albums);
        setItemClickListener(videosList, videos);
        setItemClickListener(artistsList, artists);
    }

    // Adjust layout for status bar height
    private void setupSearchLayout() {
        RelativeLayout layout = findViewById(R.id.layoutSearch);
        // With a translucent status bar the content can draw under it. The top margin pushes the
        // search bar back down.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // For example, a 72 px status bar at density 3.0 gives 72 + 60 = 132 px.
        params.setMargins(0, MediaUtils.getStatusBarHeight(this)+dpToPx(20), 0,0);
        // The params were changed in place, so a new layout pass is needed to apply them.
        layout.requestLayout();
    }
    /**
     * Refreshes the bottom bar for items[position], so position must be a valid index. The icon
     * shows isPlaying() at the time of the call.
     */
    @Override
    public void onSongPlayRequested(ArrayList<Song> items, int position) {
        // Update play button
        playButton.setImageResource(isPlaying()?
                R.drawable.ic_pause_white_24:R.drawable.ic_play_white_24);
        // Update song title,artist and album cover image
        titleView.setText(items.get(position).getTitle());
        subtitleView.setText(items.get(position).getArtist());
        RequestCreator builder = Picasso.with(this).load(items.get(position).getImageUrl());
        // The music drawable stays in place until the cover image has loaded.
        builder.placeholder(R.drawable.music);
        builder.into(albumArtView);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Apply Calligraphy font to the activity
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    public int dpToPx(int dp) {
        // Convert dp to pixels based on screen density
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 150 dp at density 2.625 is 393.75, which gives
        // 394 px.
        return Math.round((float) dp * density);
    }

    /**
     * height is in dp and is converted before it is assigned. requestLayout applies the in-place
     * change.
     */
    public void setSpacerHeight(int height){
        // Set height of a spacer view
        View spacerView=findViewById(R.id.viewBelow);
        ViewGroup.LayoutParams params = spacerView.getLayoutParams();
            params.height = dpToPx(height);
            spacerView.requestLayout();
    }

    /**
     * Search has no tab of its own, so the home item is marked.
     */
    @Override
    int getNavItemId() {
        // Return the bottom navigation item id
        return R.id.bottom_nav_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the layout file
        setContentView(R.layout.activity_search_result);
        // Needs the content view, because it looks up layoutSearch. The views and the map must
        // both be ready before setupAdapters.
        setupSearchLayout();
        // Find and assign views
        findListViews();

        // Get search results from intent
        searchResults =  (HashMap<String, ArrayList<Track>>)getIntent().getSerializableExtra("map");

        // Set adapters to show results
        setupAdapters();

        // Initialize bottom player views
        initPlayerViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Check if player is currently running also adjust spacer height
        if (player != null) {
            // player comes from the base class. Non-null keeps the bar visible with a 150 dp
            // spacer; otherwise the bar is hidden and the spacer is 80 dp.
            setBottomVisibility(View.VISIBLE);
            setSpacerHeight(150);
        } else {
            bottomMusicLayout.setVisibility(View.GONE);
            setSpacerHeight(80);
        }

    }
}
