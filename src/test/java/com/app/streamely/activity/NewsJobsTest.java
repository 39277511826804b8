/*
 * Tests the news feed, a single news item and posting news against the test server, signed in as a
 * listener or an artist. openFeed and openItem start a screen and poll until its data has loaded;
 * tests then check list contents, tab switching, like toggles, comments and the started intents.
 * Likes and comments change server state, so the like tests return to the original state by
 * toggling twice, and the comment test reopens the item to read what the server kept.
 */
package com.app.streamely.activity;

import static com.app.streamely.TestSupport.open;
import static com.app.streamely.TestSupport.started;
import static com.app.streamely.TestSupport.text;
import static com.app.streamely.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.model.Post;

import com.app.streamely.R;
import com.app.streamely.TestSupport;
import com.app.streamely.helper.DummyImagePicker;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Issue 12, J96-J106: the news feed, a news item, and posting news, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @Before
    public void setUp() {
        // Every test starts with the server running and a listener signed in; tests that need an
        // artist sign in again.
        TestSupport.startServer();
        TestSupport.signIn("1", "Lena Hart", "User");
    }

    private static NewsListActivity openFeed() {
        NewsListActivity feed = open(NewsListActivity.class, new Intent());
        // Trending filling up is the sign that the feed's load finished.
        TestSupport.await("news feed", () -> feed.trendingNews.size() > 0);
        return feed;
    }

    private static NewsDetailActivity openItem(String id) {
        NewsDetailActivity detail = open(NewsDetailActivity.class, new Intent().putExtra("newsID", id));
        // newsItem stays null until the item's reply has been applied.
        TestSupport.await("news item", () -> detail.newsItem != null);
        return detail;
    }

    @Test
    public void theFeedShowsLatestAndTrendingAndTheTabsSwitchLists() {
        NewsListActivity feed = openFeed();
        assertEquals(feed.latestNews.size(), feed.latestList.getAdapter().getCount());
        assertEquals(feed.trendingNews.size(), feed.trendingList.getAdapter().getCount());
        // At least four latest items come from the server data, the last titled as checked below.
        assertTrue(feed.latestNews.size() >= 4);
        // The loading shimmer is gone once the lists are filled.
        assertEquals(View.GONE, feed.findViewById(R.id.shimmer_view_container).getVisibility());
        View row = feed.latestList.getAdapter().getView(feed.latestNews.size() - 1, null, feed.latestList);
        assertEquals("The Night Owls win best live act", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());

        TabLayout tabs = feed.findViewById(R.id.tabsNews);
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, feed.trendingList.getVisibility());
        assertEquals(View.GONE, feed.latestList.getVisibility());
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, feed.latestList.getVisibility());
        assertEquals(View.GONE, feed.trendingList.getVisibility());

        // A null view is passed; the id checked is read from the list at the clicked position.
        feed.latestList.performItemClick(null, 0, 0);
        assertEquals(feed.latestNews.get(0).getId(), started(feed, NewsDetailActivity.class).getStringExtra("newsID"));
        feed.trendingList.performItemClick(null, 1, 1);
        assertEquals(feed.trendingNews.get(1).getId(), started(feed, NewsDetailActivity.class).getStringExtra("newsID"));
    }

    @Test
    public void theAddButtonIsHiddenForAListenerAndShownForAnArtist() {
        // The listener signed in by setUp gets no add button.
        assertEquals(View.GONE, openFeed().findViewById(R.id.imgBtnAddNews).getVisibility());
        TestSupport.signIn("2", "Aria Vale", "Artist");
        NewsListActivity feed = openFeed();
        assertEquals(View.VISIBLE, feed.findViewById(R.id.imgBtnAddNews).getVisibility());
        feed.findViewById(R.id.imgBtnAddNews).performClick();
        started(feed, AddNewsActivity.class);
    }

    @Test
    public void likingARowTogglesItsIconAndCountBothWays() {
        NewsListActivity feed = openFeed();
        Post post = feed.latestNews.get(0);
        int liked = post.getLiked();
        int count = Integer.parseInt(post.getLikeCount());
        View row = feed.latestList.getAdapter().getView(0, null, feed.latestList);

        row.findViewById(R.id.layoutLike).performClick();
        TestSupport.await("row like", () -> post.getLiked() != liked);
        // The count moves by one toward the new state: with 5 likes and liked 0 one tap gives 6,
        // with liked 1 it gives 4.
        assertEquals(count + (liked == 0 ? 1 : -1), Integer.parseInt(post.getLikeCount()));
        // The row is rebuilt so its text reflects the post's new count.
        row = feed.latestList.getAdapter().getView(0, null, feed.latestList);
        assertEquals(post.getLikeCount(), ((TextView) row.findViewById(R.id.txtLikes)).getText().toString());

        // A second tap undoes the first, leaving server and post as they started.
        row.findViewById(R.id.layoutLike).performClick();
        TestSupport.await("row unlike", () -> post.getLiked() == liked);
        assertEquals(count, Integer.parseInt(post.getLikeCount()));
    }

    @Test
    public void theItemShowsItsTextPosterCountsCommentsAndRelatedItems() {
        NewsDetailActivity detail = openItem("1");
        assertEquals("Aria Vale announces summer tour", text(detail, R.id.txtTitle));
        assertEquals("Twelve cities, starting in June.", text(detail, R.id.txtDescription));
        assertEquals("Aria Vale", text(detail, R.id.txtPosterName));
        assertEquals(detail.newsItem.getLikeCount(), text(detail, R.id.txtLikeCount));
        assertEquals(View.VISIBLE, detail.mainFrame.getVisibility());
        ListView related = detail.findViewById(R.id.listNews);
        assertEquals(detail.relatedNews.size(), related.getAdapter().getCount());
        assertTrue(detail.relatedNews.size() > 0);
        // The header's background becomes a BitmapDrawable only once the blurred image is ready,
        // hence the wait.
        TestSupport.await("blurred header", () -> detail.findViewById(R.id.layout).getBackground() instanceof BitmapDrawable);

        related.performItemClick(null, 0, 0);
        assertEquals(detail.relatedNews.get(0).getId(), started(detail, NewsDetailActivity.class).getStringExtra("newsID"));
    }

    @Test
    public void likingTheItemTogglesItsStateAndCountBothWays() {
        NewsDetailActivity detail = openItem("3");
        int liked = detail.newsItem.getLiked();
        int count = Integer.parseInt(detail.newsItem.getLikeCount());

        // Both the like icon and the count text toggle the like: the first tap flips it, the
        // second flips it back.
        detail.findViewById(R.id.imgLike).performClick();
        TestSupport.await("item like", () -> detail.newsItem.getLiked() != liked);
        assertEquals(String.valueOf(count + (liked == 0 ? 1 : -1)), text(detail, R.id.txtLikeCount));

        detail.findViewById(R.id.txtLikeCount).performClick();
        TestSupport.await("item unlike", () -> detail.newsItem.getLiked() == liked);
        assertEquals(String.valueOf(count), text(detail, R.id.txtLikeCount));
    }

    @Test
    public void aCommentIsPostedAndShownAndAnEmptyOneIsRefused() {
        NewsDetailActivity detail = openItem("2");
        int before = detail.comments.size();
        // An empty input is refused with a "Write Comment First" message and no comment is added.
        detail.findViewById(R.id.btnSend).performClick();
        TestSupport.idle(100);
        assertTrue(shows(detail.getWindow().getDecorView(), "Write Comment First"));
        assertEquals(before, detail.comments.size());

        detail.commentInput.setText("See you at the show");
        detail.findViewById(R.id.btnSend).performClick();
        TestSupport.await("comment", () -> detail.comments.size() == before + 1);
        // The new comment is appended at index before, and the input is cleared for the next one.
        assertEquals("See you at the show", detail.comments.get(before).getText());
        assertEquals("", detail.commentInput.getText().toString());
        ListView list = detail.findViewById(R.id.listComments);
        View row = list.getAdapter().getView(before, null, list);
        // The new row shows the name of the user signed in by setUp.
        assertEquals("Lena Hart", ((TextView) row.findViewById(R.id.txtUsername)).getText().toString());

        // Reopening fetches the item again, so the comment being last there shows the server
        // stored it.
        NewsDetailActivity again = openItem("2");
        assertEquals("See you at the show", again.comments.get(again.comments.size() - 1).getText());
    }

    @Test
    public void aCommentersAvatarOrNameOpensTheirProfile() {
        NewsDetailActivity detail = openItem("2");
        ListView list = detail.findViewById(R.id.listComments);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.imgCommentingUser).performClick();
        // The comment's getAvatar value is what both the avatar and the name send as userID.
        assertEquals(detail.comments.get(0).getAvatar(), started(detail, ProfileActivity.class).getStringExtra("userID"));
        row.findViewById(R.id.txtUsername).performClick();
        assertEquals(detail.comments.get(0).getAvatar(), started(detail, ProfileActivity.class).getStringExtra("userID"));
    }

    @Test
    public void anArtistPicksAnImageAndPostsNewsThatShowsInTheFeed() throws Exception {
        TestSupport.signIn("2", "Aria Vale", "Artist");
        AddNewsActivity add = open(AddNewsActivity.class, new Intent());
        add.findViewById(R.id.layoutAddImage).performClick();
        // The add-image tap opens DummyImagePicker, which then asks for an image through a
        // chooser.
        DummyImagePicker picker = TestSupport.next(add, DummyImagePicker.class);

        File image = new File(add.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 20x20 PNG is written to the cache so the picked uri points at a readable
            // file.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The chooser's result carries the file's uri; AddNewsActivity then holds a non-empty
        // imagePath and the picker finishes.
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        String path = ReflectionHelpers.getField(add, "imagePath");
        assertNotEquals("", path);
        assertTrue(picker.isFinishing());

        // nanoTime makes the title unique, so the feed match can only be this post.
        String title = "Tour dates added " + System.nanoTime();
        ((EditText) add.findViewById(R.id.etTitle)).setText(title);
        ((EditText) add.findViewById(R.id.etDiscription)).setText("Three more cities.");
        ((EditText) add.findViewById(R.id.etYoutubeURL)).setText("https://youtu.be/x");
        add.findViewById(R.id.btnCreate).performClick();

        // The dialog shown while posting closes when the reply arrives; the feed is opened only
        // after that.
        TestSupport.await("add-news reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        NewsListActivity feed = openFeed();
        assertTrue(feed.latestNews.stream().anyMatch(p -> title.equals(p.getTitle())));
    }
}
