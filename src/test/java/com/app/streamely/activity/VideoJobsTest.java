/*
 * Exercises the Videos tab and the video screen with user 1 signed in, against the server started
 * before each test. Helpers open a screen and wait for its data before any assertion runs: four
 * recent videos, a comment adapter, or four music videos. Clicks are checked through the intents
 * they start, which carry the Clip list as "list" and the chosen index as "pos". The music video
 * list is loaded twice to show that opening a video raises the count read through getGenre by
 * exactly one. Likes, comments, description toggling and related videos are checked on the
 * screen's own fields.
 */
package com.app.streamely.activity;

import static com.app.streamely.activity.AlbumJobsTest.heart;
import static com.app.streamely.TestSupport.open;
import static com.app.streamely.TestSupport.started;
import static com.app.streamely.TestSupport.text;
import static com.app.streamely.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.model.Clip;

import com.app.streamely.R;
import com.app.streamely.TestSupport;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Issue 13, J107-J115, J25, J84: the Videos tab and the video screen, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    @Before
    public void setUp() {
        // User 1 is signed in as "Lena Hart", the name later expected on a new comment row.
        TestSupport.startServer();
        TestSupport.signIn("1", "Lena Hart", "User");
    }

    /**
     * Waits until recentVideos holds four items, the count the server's videos home returns,
     * before tests read the tab.
     */
    private static VideosActivity openVideos() {
        VideosActivity videos = open(VideosActivity.class, new Intent());
        TestSupport.await("videos home", () -> videos.recentVideos.size() == 4);
        return videos;
    }

    /**
     * Opens the video screen with the given list and index. It waits until the comment adapter
     * exists before tests read the screen.
     */
    private static VideoPlayActivity play(ArrayList<Clip> list, int pos) {
        VideoPlayActivity screen = open(VideoPlayActivity.class, new Intent().putExtra("list", list).putExtra("pos", pos));
        TestSupport.await("video detail", () -> screen.commentAdapter != null);
        return screen;
    }

    /**
     * Returns the activity's loaded list, which serves both as the input for play and as a way to
     * read view counts.
     */
    private static ArrayList<Clip> allMusicVideos() {
        AllMusicVideoActivity all = open(AllMusicVideoActivity.class, new Intent());
        TestSupport.await("music videos", () -> all.videos.size() == 4);
        return all.videos;
    }

    @Test
    public void theTabShowsFeaturedPopularAndLatestAndItsItemsOpenTheVideo() {
        VideosActivity videos = openVideos();
        ViewPager pager = videos.findViewById(R.id.videoPager);
        // The featured pager has two pages, which the later swipe test relies on.
        assertEquals(2, pager.getAdapter().getCount());
        ViewGroup popular = videos.findViewById(R.id.layoutPopularVideos);
        assertEquals(4, popular.getChildCount());
        assertEquals("Neon Streets (Live)", ((TextView) popular.getChildAt(0).findViewById(R.id.txtSongName)).getText().toString());
        ListView latest = videos.findViewById(R.id.listLatestVideos);
        assertEquals(4, latest.getAdapter().getCount());
        assertEquals(R.id.bottom_nav_videos, videos.getNavItemId());

        // Clicking the third popular card must start the player with pos 2 and the popular list.
        popular.getChildAt(2).performClick();
        Intent intent = started(videos, VideoPlayActivity.class);
        assertEquals(2, intent.getIntExtra("pos", -1));
        assertEquals(videos.popularVideos.get(2).getId(), ((Clip) ((ArrayList<?>) intent.getSerializableExtra("list")).get(2)).getId());
        // performItemClick with a null view clicks position 1 without building a row.
        latest.performItemClick(null, 1, 1);
        assertEquals(videos.recentVideos.get(1).getId(),
                ((Clip) ((ArrayList<?>) started(videos, VideoPlayActivity.class).getSerializableExtra("list")).get(1)).getId());
        View page = pager.getChildAt(0);
        page.findViewById(R.id.imgSong).performClick();
        // A featured page's image opens the player with the whole featured list.
        assertEquals(videos.featuredVideos.size(), ((ArrayList<?>) started(videos, VideoPlayActivity.class).getSerializableExtra("list")).size());
    }

    @Test
    public void swipingTheFeaturedPagerTintsTheBackgroundAndTheLinksOpenTheLists() {
        VideosActivity videos = openVideos();
        ((ViewPager) videos.findViewById(R.id.videoPager)).setCurrentItem(1);
        TestSupport.await("palette tint", () -> videos.backgroundLayout.getBackground() instanceof GradientDrawable);

        videos.findViewById(R.id.txtSeeAllPopular).performClick();
        started(videos, MostPlayedActivity.class);
        videos.findViewById(R.id.txtSeeAllLatest).performClick();
        started(videos, RecentPlayActivity.class);
    }

    @Test
    public void aVideoPlaysWithItsDetailsAndEachOpeningPostsOneView() {
        ArrayList<Clip> list = allMusicVideos();
        // Looks up clip "3" by id rather than by position, so the order the server returns does
        // not matter.
        int index = 0;
        while (!list.get(index).getId().equals("3")) {
            index++;
        }
        // The view count before opening is read through getGenre.
        int views = Integer.parseInt(list.get(index).getGenre());

        VideoPlayActivity screen = play(list, index);
        assertEquals("Stardust (Visualizer)", text(screen, R.id.txtTitle));
        assertEquals("DJ Comet", text(screen, R.id.txtArtistName));
        assertEquals("A trip through the stars.", text(screen, R.id.txtDescription));
        assertEquals(screen.likeCount, screen.likeCountText.getText().toString());
        assertEquals(screen.viewCount, screen.viewCountText.getText().toString());
        assertEquals(screen.comments.size(), screen.commentList.getAdapter().getCount());
        assertEquals("Great visuals.", screen.comments.get(0).getText());
        assertEquals(3, screen.relatedList.getAdapter().getCount());

        // videoPlayer is a private field, so it is read by reflection.
        SimpleExoPlayer player = ReflectionHelpers.getField(screen, "videoPlayer");
        // The player's media URI must be the clip's getAlbum value.
        assertEquals(list.get(index).getAlbum(), player.getCurrentMediaItem().playbackProperties.uri.toString());
        // Either READY or ENDED shows the media loaded. A short clip may already have ended by the
        // time of the check.
        TestSupport.await("video ready", () -> player.getPlaybackState() == Player.STATE_READY
                || player.getPlaybackState() == Player.STATE_ENDED);
        assertNull(player.getPlayerError());
        assertTrue(player.getDuration() > 0);

        // Reloading the list must show the count raised by exactly one from this single opening.
        ArrayList<Clip> after = allMusicVideos();
        for (Clip c : after) {
            if (c.getId().equals("3")) {
                assertEquals(views + 1, Integer.parseInt(c.getGenre()));
            }
        }
    }

    @Test
    public void likingAVideoTogglesTheHeartAndCountBothWays() {
        VideoPlayActivity screen = play(allMusicVideos(), 0);
        // liked is 0 when not liked. The first click should move the count by +1 in that case and
        // by -1 otherwise, with the matching heart.
        int liked = screen.liked;
        int count = Integer.parseInt(screen.likeCount);

        screen.likeImage.performClick();
        TestSupport.await("video like", () -> screen.liked != liked);
        assertEquals(String.valueOf(count + (liked == 0 ? 1 : -1)), screen.likeCountText.getText().toString());
        assertEquals(liked == 0 ? R.drawable.ic_heart_fill_pink_24 : R.drawable.ic_heart_fill_white_24, heart(screen.likeImage));

        // A second click must restore both the flag and the original count.
        screen.likeImage.performClick();
        TestSupport.await("video unlike", () -> screen.liked == liked);
        assertEquals(String.valueOf(count), screen.likeCountText.getText().toString());
    }

    @Test
    public void aCommentAppearsAndClearsTheFieldAndAnEmptyOneIsRefused() {
        VideoPlayActivity screen = play(allMusicVideos(), 1);
        int before = screen.comments.size();
        screen.findViewById(R.id.btnSend).performClick();
        // An empty send shows "Write Comment First" on screen and adds nothing.
        TestSupport.idle(100);
        assertTrue(shows(screen.getWindow().getDecorView(), "Write Comment First"));

        screen.commentInput.setText("Love this one");
        screen.findViewById(R.id.btnSend).performClick();
        TestSupport.await("video comment", () -> screen.comments.size() == before + 1);
        assertEquals("", screen.commentInput.getText().toString());
        assertEquals(before + 1, screen.commentList.getAdapter().getCount());
        // Builds the row at the new comment's index to check its text and the signed-in user's
        // name.
        View row = screen.commentList.getAdapter().getView(before, null, screen.commentList);
        assertEquals("Love this one", ((TextView) row.findViewById(R.id.txtComment)).getText().toString());
        assertEquals("Lena Hart", ((TextView) row.findViewById(R.id.txtUsername)).getText().toString());
    }

    @Test
    public void aRelatedVideoReplacesTheScreenAndTheDescriptionExpandsAndCollapses() {
        VideoPlayActivity screen = play(allMusicVideos(), 0);
        screen.expandImage.performClick();
        assertTrue(screen.descriptionExpanded);
        assertEquals(View.VISIBLE, screen.descriptionLayout.getVisibility());
        // Collapsing hides the layout only after time passes, so the test idles 1000 ms before
        // expecting GONE.
        screen.expandImage.performClick();
        assertFalse(screen.descriptionExpanded);
        TestSupport.idle(1000);
        assertEquals(View.GONE, screen.descriptionLayout.getVisibility());

        // Opening a related video finishes this screen and starts a new one for that clip.
        screen.relatedList.performItemClick(null, 1, 1);
        assertTrue(screen.isFinishing());
        VideoPlayActivity next = TestSupport.next(screen, VideoPlayActivity.class);
        assertEquals(screen.relatedVideos.get(1).getArtist(), text(next, R.id.txtTitle));
        assertEquals(screen.relatedVideos.get(1).getId(), next.videoList.get(next.position).getId());
    }

    @Test
    public void aHomeVideoCardOpensTheVideoScreen() {
        // Because the user is signed in, the splash starts MainActivity, whose intent is then used
        // to build the home screen.
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        TestSupport.await("home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        ActivityController<MainActivity> home =
                Robolectric.buildActivity(MainActivity.class, started(splash, MainActivity.class)).setup();
        MainActivity main = home.get();
        ((ViewGroup) main.findViewById(R.id.layoutPopularMV)).getChildAt(1).performClick();
        VideoPlayActivity screen = TestSupport.next(main, VideoPlayActivity.class);
        assertEquals(MainActivity.popularVideos.get(1).getArtist(), text(screen, R.id.txtTitle));
        home.pause().stop().destroy();
    }
}
