/*
 * Drives the search screen under Robolectric against the server started by TestSupport, with a
 * user signed in, and then builds whichever activity a search launched from the intent it
 * recorded. Each search types a query, fires the keyboard search action and polls until an
 * activity start is pending, because results arrive asynchronously. Results are checked both on
 * the search screen's own lists (songResults, artistResults, allResults) and on the result screens
 * built from the captured intent. Playback is checked through the static playlist and player on
 * BottomBaseActivity, which every test shares.
 */
package com.app.streamely.activity;

import static com.app.streamely.TestSupport.shows;
import static com.app.streamely.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import app.model.Track;

import com.app.streamely.R;
import com.app.streamely.TestSupport;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 11, J88-J95: the search screen, its results by type and the full list of one type. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Rebuilt for every test by setUp; tests read its package-visible fields and views directly.
     */
    private SearchActivity search;

    @Before
    public void setUp() {
        // Server and sign-in come before the activity is built, so the activity's setup() already
        // runs with both in place.
        TestSupport.startServer();
        // The user id "1" given here is the one the user-result test later expects in the userID
        // extra.
        TestSupport.signIn("1", "Lena Hart", "User");
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * Returns the intent the search launched for the query: it waits until a start is pending,
     * then takes it with getNextStartedActivity, which consumes it, so a later call sees the next
     * start rather than the same one.
     */
    private Intent searchFor(String query) {
        search.searchInput.setText(query);
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.await("search results", () -> shadowOf(search).peekNextStartedActivity() != null);
        return shadowOf(search).getNextStartedActivity();
    }

    private TextView tab(int id) {
        return search.findViewById(id);
    }

    @Test
    public void typingShowsTheClearButtonFocusRestylesAndClearEmptiesTheField() {
        // The clear button starts hidden, and setText alone makes it visible, so it follows text
        // changes rather than the search action.
        assertEquals(View.GONE, search.clearButton.getVisibility());
        search.searchInput.setText("Aria");
        assertEquals(View.VISIBLE, search.clearButton.getVisibility());

        // The focus listener is called by hand rather than through real focus: the text turns
        // white when focused and grey_text_home when focus is lost.
        search.searchInput.getOnFocusChangeListener().onFocusChange(search.searchInput, true);
        assertEquals(search.getResources().getColor(R.color.white), search.searchInput.getCurrentTextColor());
        search.searchInput.getOnFocusChangeListener().onFocusChange(search.searchInput, false);
        assertEquals(search.getResources().getColor(R.color.grey_text_home), search.searchInput.getCurrentTextColor());

        // Clearing empties the field, which in turn hides the button again.
        search.clearButton.performClick();
        assertEquals("", search.searchInput.getText().toString());
        assertEquals(View.GONE, search.clearButton.getVisibility());
    }

    @Test
    public void categoryTabsSelectOneAtATimeAndDeselectingMeansAll() {
        // A selected tab carries tag 1 and others tag 0, and only one tab is selected at a time;
        // clicking the selected tab again clears it and the category falls back to "all".
        assertEquals("all", search.selectedCategory);
        tab(R.id.tabSong).performClick();
        assertEquals("song", search.selectedCategory);
        tab(R.id.tabAlbum).performClick();
        assertEquals("album", search.selectedCategory);
        assertEquals(0, (int) tab(R.id.tabSong).getTag());
        assertEquals(1, (int) tab(R.id.tabAlbum).getTag());
        tab(R.id.tabAlbum).performClick();
        assertEquals("all", search.selectedCategory);
        assertEquals(0, (int) tab(R.id.tabAlbum).getTag());
    }

    @Test
    public void searchingAllShowsEachTypeInItsSectionAndOpensEachKind() {
        // With the category at "all" a search opens SearchResultActivity, while a category search
        // opens ExtendedSearchActivity instead.
        Intent intent = searchFor("night");
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();

        // "night" has no song or user hits here, so those whole sections are hidden.
        assertEquals(View.GONE, results.findViewById(R.id.layoutSongs).getVisibility());
        assertEquals(View.GONE, results.findViewById(R.id.layoutUsers).getVisibility());
        ListView playlists = results.findViewById(R.id.listPlaylists);
        ListView albums = results.findViewById(R.id.listAlbums);
        ListView artists = results.findViewById(R.id.listArtists);
        assertEquals("Late Night", ((TextView) playlists.getAdapter().getView(0, null, playlists)
                .findViewById(R.id.textResult)).getText().toString());

        // Each list opens its own screen for the result with id "2", under a different extra key:
        // playListId, albumID or artistID.
        playlists.performItemClick(null, 0, 0);
        assertEquals("2", started(results, PlaylistActivity.class).getStringExtra("playListId"));
        albums.performItemClick(null, 0, 0);
        assertEquals("2", started(results, AlbumActivity.class).getStringExtra("albumID"));
        artists.performItemClick(null, 0, 0);
        assertEquals("2", started(results, ArtistActivity.class).getStringExtra("artistID"));
    }

    @Test
    public void aUserResultOpensTheProfileAndASongResultPlays() {
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, searchFor("golden"))
                .setup().get();
        ListView songs = results.findViewById(R.id.listSongs);
        songs.performItemClick(null, 0, 0);
        // A song tap starts playback in place, with the song first in the shared playlist, and
        // shows the bottom player bar on the results screen.
        assertEquals("Golden Hour", BottomBaseActivity.playlist.get(0).getTitle());
        assertTrue(BottomBaseActivity.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, results.bottomMusicLayout.getVisibility());

        ListView videos = results.findViewById(R.id.listVideos);
        // A video tap starts no activity at all.
        videos.performItemClick(null, 0, 0);
        assertNull(shadowOf(results).getNextStartedActivity());

        // Searching again from the same search screen gives a fresh intent and a fresh results
        // screen.
        results = Robolectric.buildActivity(SearchResultActivity.class, searchFor("lena")).setup().get();
        ((ListView) results.findViewById(R.id.listUsers)).performItemClick(null, 0, 0);
        assertEquals("1", started(results, ProfileActivity.class).getStringExtra("userID"));
    }

    @Test
    public void aQueryWithNoHitsSaysSoAndOpensNothing() {
        // Same steps as searchFor, but with no hits nothing is started, so the wait is for the
        // snackbar text instead.
        search.searchInput.setText("zzzz");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.await("snackbar", () -> shows(search.getWindow().getDecorView(), "No Results Found"));
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void eachResultIsFiledUnderItsTypeAndAListShowsFiveRowsAndMore() {
        // The broad query "e" hits every type; each result's type is held in the Track author
        // field.
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, searchFor("e"))
                .setup().get();
        for (Track t : search.songResults) {
            assertEquals("song", t.getAuthor());
        }
        for (Track t : search.artistResults) {
            assertEquals("artist", t.getAuthor());
        }
        assertTrue(search.artistResults.size() >= 3);
        assertTrue(search.songResults.size() > 5);

        // The section shows five results plus a "More song" row at position 5, whose normal row
        // layout is hidden.
        ListView songs = results.findViewById(R.id.listSongs);
        assertEquals(6, songs.getAdapter().getCount());
        View more = songs.getAdapter().getView(5, null, songs);
        assertEquals("More song", ((TextView) more.findViewById(R.id.textMore)).getText().toString());
        assertEquals(View.GONE, more.findViewById(R.id.layout).getVisibility());

        // Tapping the extra row opens the full list, carrying every song result in the
        // serializable searchList extra.
        songs.performItemClick(null, 5, 5);
        Intent all = started(results, ExtendedSearchActivity.class);
        assertEquals(search.songResults.size(), ((ArrayList<?>) all.getSerializableExtra("searchList")).size());

        // A second search starts from empty lists.
        searchFor("night");
        // "night" has no song hits, so an empty songResults shows the lists are cleared rather
        // than appended between searches.
        assertEquals(0, search.songResults.size());
        assertTrue(search.artistResults.size() > 0);
    }

    @Test
    public void aCategorySearchListsThatTypeAndATapPlaysTheSong() {
        // Selecting a tab before searching makes the search open the full list of that type
        // directly.
        tab(R.id.tabSong).performClick();
        Intent intent = searchFor("e");
        assertEquals(ExtendedSearchActivity.class.getName(), intent.getComponent().getClassName());
        ExtendedSearchActivity all = Robolectric.buildActivity(ExtendedSearchActivity.class, intent).setup().get();

        assertEquals("song", ((TextView) all.findViewById(R.id.txtName)).getText().toString());
        // In category mode the whole result set is kept in allResults and every row shows in the
        // grid.
        assertEquals(search.allResults.size(), all.resultGrid.getAdapter().getCount());
        for (Track t : all.results) {
            assertEquals("song", t.getAuthor());
        }
        // The tapped song (position 1) becomes the first entry of the shared playlist.
        all.resultGrid.performItemClick(null, 1, 1);
        assertEquals(all.results.get(1).getTitle(), BottomBaseActivity.playlist.get(0).getTitle());
    }

    @Test
    public void backLeavesSearch() {
        // Both the back arrow and the system back finish the screen; a second activity is built
        // because the first is already finishing.
        search.findViewById(R.id.imgBack).performClick();
        assertTrue(search.isFinishing());
        SearchActivity other = Robolectric.buildActivity(SearchActivity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
