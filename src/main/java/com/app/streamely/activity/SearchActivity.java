/*
 * Search screen wiring: onCreate hooks the query field, clear button, back button and six filter
 * tabs to listeners built with this activity. loadSearchResults empties the result lists and posts
 * keyword, type and user_id, with SearchResponseListener receiving the reply; addResultByType then
 * sorts each returned Track into its type list by the author field.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.Track;
import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.helper.PreferenceHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Search screen: a query field with a clear button and single-select category tabs. The keyboard's
 * search action sends the query; SearchResponseRunnable files the results into the lists here and
 * opens the results screen.
 */
public class SearchActivity extends AppCompatActivity {

    EditText searchInput;
    ImageView clearButton;
    // The category sent with the query: "all" or the text of the selected tab.
    String selectedCategory;
    ArrayList<Track> allResults = new ArrayList<>();
    HashMap<String, ArrayList<Track>> resultsByType = new HashMap<>();
    ArrayList<Track> userResults = new ArrayList<>(), songResults = new ArrayList<>(), playlistResults = new ArrayList<>(),
            albumResults = new ArrayList<>(), videoResults = new ArrayList<>(), artistResults = new ArrayList<>();
    /**
     * The six tabs in the order of tabIds in onCreate.
     */
    List<TextView> tabViews = new ArrayList<>();
    /**
     * Top padding of the first tab, read once in onCreate before any tab is tapped.
     */
    int tabPaddingTop;

    public static void start(Context context) {
        // Plain launch with no extras; the screen starts from empty lists.
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        selectedCategory = getResources().getString(R.string.search_type_all);

        searchInput = findViewById(R.id.searchInput);
        clearButton = findViewById(R.id.clearButton);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchInput.setOnEditorActionListener(new SearchSubmitListener(this));
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        findViewById(R.id.imgBack).setOnClickListener(new SearchBackClickListener(this));

        int[] tabIds = {R.id.tabUser, R.id.tabSong, R.id.tabPlaylist, R.id.tabAlbum, R.id.tabVideo, R.id.tabArtist};
        for (int tabId : tabIds) {
            TextView tab = findViewById(tabId);
            // FilterTabClickListener reads the tag as the selected flag.
            tab.setTag(0);
            tab.setOnClickListener(new FilterTabClickListener(this));
            tabViews.add(tab);
        }
        // Read after all six tabs are found, so tabViews is never empty here.
        tabPaddingTop = tabViews.get(0).getPaddingTop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The returning screen stays under no_change while this one leaves with slide_left, as on
        // the play history screen.
        overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }

    /**
     * Sends the query with the selected category. The result lists are emptied first, because
     * SearchResponseRunnable only appends to them.
     */
    void loadSearchResults(String query) {
        // Clearing happens before the request is sent, so until the reply arrives every list is
        // empty.
        allResults.clear();
        userResults.clear();
        songResults.clear();
        playlistResults.clear();
        albumResults.clear();
        videoResults.clear();
        artistResults.clear();
        // Keys and values pair by index; without a stored userId the request sends 1.
        okhttp3.FormBody.Builder form = RequestHelper.buildFormParams(new String[]{"keyword", "type", "user_id"},
                new String[]{query, selectedCategory, PreferenceHelper.getInstance().getOrDefault("userId", "1")});
        RequestHelper request = new RequestHelper(this);
        request.callback = new SearchResponseListener(this);
        try {
            // An IOException from the send is printed and nothing else happens; the lists stay
            // cleared.
            request.sendFormPost("http://api.example/musicApp/api/v1/search", form);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Files a result into the list of its type; the type is held in the track's author field.
     */
    void addResultByType(Track track) {
        // The type text must equal one of the six string resources exactly; any other value is
        // dropped, and a null author throws NullPointerException.
        String type = track.getAuthor();
        // For example, an author equal to the search_type_song text lands in songResults only.
        if (type.equals(getResources().getString(R.string.search_type_user))) {
            userResults.add(track);
        } else if (type.equals(getResources().getString(R.string.search_type_song))) {
            songResults.add(track);
        } else if (type.equals(getResources().getString(R.string.search_type_playlist))) {
            playlistResults.add(track);
        } else if (type.equals(getResources().getString(R.string.search_type_album))) {
            albumResults.add(track);
        } else if (type.equals(getResources().getString(R.string.search_type_video))) {
            videoResults.add(track);
        } else if (type.equals(getResources().getString(R.string.search_type_artist))) {
            artistResults.add(track);
        }
    }
}
