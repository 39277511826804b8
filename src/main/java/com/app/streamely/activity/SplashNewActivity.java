/*
 * Runs the splash screen: seven bars are given starting heights, and 900 ms later
 * SplashAnimateRunnable is posted to animate them, while handleIntent picks the next step right
 * away. A logged-in user gets the dashboard request, with the data URI of a VIEW intent passed
 * along as id; anyone else gets a SplashDelayThread. ExpandAnimation and ShrinkAnimation hand a
 * bar back and forth between themselves, sharing animationHeight. onCreate also loads recent songs
 * from RecentSongsDatabase, reverses them and logs their titles.
 */
package com.app.streamely.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.model.Song;
import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.application.AppConstants;
import com.app.streamely.helper.PreferenceHelper;
import com.app.streamely.helper.RecentSongsDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashNewActivity extends AppCompatActivity {

    /**
     * Empties every static MainActivity list first, so a reload does not append duplicates. It
     * then posts the stored user id (or "1" if none is stored) to the dashboard endpoint.
     * DashboardResponseCallback receives the reply together with activity and id.
     */
    public static void fetchDashboard(Activity activity, String id) {
        // Clear the older values to reload again
        MainActivity.sliderItems.clear();
        MainActivity.moodItems.clear();
        MainActivity.mostPlayedSongs.clear();
        MainActivity.latestReleases.clear();
        MainActivity.forYouSongs.clear();
        MainActivity.forYouPlaylists.clear();

        MainActivity.popularVideos.clear();
        MainActivity.latestVideos.clear();

        MainActivity.bestPlaylists.clear();
        MainActivity.favArtists.clear();

        MainActivity.popularAlbums.clear();
        MainActivity.charts.clear();

        // Copies the stored user id into AppConstants as well as into the request body below.
        AppConstants.userId = PreferenceHelper.getInstance().getOrDefault("userId", "1");

        JSONObject postJson = new JSONObject();
        // If building the JSON fails, the empty body is still sent.
        String requestBody = "";
        try {
            postJson.put("user_id", PreferenceHelper.getInstance().getOrDefault("userId", "1"));
            requestBody = postJson.toString();
            Log.e("PostJson", requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestHelper helper = new RequestHelper(activity);
        // The callback is set before sendJsonPost, so it is in place when the reply arrives.
        helper.callback = new DashboardResponseCallback(activity, id);
        try {
            helper.sendJsonPost("http://api.example/musicApp/api/v1/dashboard", requestBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    LinearLayout barLayout;
    View firstBar;
    View secondBar;
    View thirdBar;
    View fourthBar;
    View fifthBar;
    View sixthBar;
    View seventhBar;
    /**
     * Shared by both animation classes; each initialize resets it to 180 px, the full bar height.
     */
    int animationHeight;

    void startExpandAnimation(float animationPeriod, View view) {
        Animation anim = new ExpandAnimation(animationPeriod, view);
        // Each pass is given 1300 ms, though the animations below stop themselves before reaching
        // the end.
        anim.setDuration(1300);
        view.startAnimation(anim);
    }

    void startShrinkAnimation(float animationPeriod, View view) {
        Animation anim = new ShrinkAnimation(animationPeriod, view);
        anim.setDuration(1300);
        view.startAnimation(anim);
    }

    private void proceedToNext(String id) {
        // isLoggedIn defaults to false, so when the flag was never stored the SplashDelayThread
        // path is taken.
        if (PreferenceHelper.getInstance().getOrDefault("isLoggedIn", false)) {
            fetchDashboard(this, id);
        } else {
            SplashDelayThread thread = new SplashDelayThread(this);
            thread.start();
        }
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // Only a VIEW intent from a logged-in user passes its data URI on as id; every other case
        // passes null.
        if (intent.getAction().equals(Intent.ACTION_VIEW)) {
            if (PreferenceHelper.getInstance().getOrDefault("isLoggedIn", false)) {
                proceedToNext(intent.getData().toString());
            } else {
                proceedToNext(null);
            }
        } else {
            proceedToNext(null);
        }
    }

    /**
     * Grows a bar from threshold times animationHeight up to full height, then hands it to
     * ShrinkAnimation.
     */
    class ExpandAnimation extends Animation {

        float threshold;
        View view;

        public ExpandAnimation(float at, View view) {
            super();
            this.threshold = at;
            this.view = view;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            animationHeight = 180;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // With threshold 0.2, the height starts at 36 px and reaches 180 when interpolatedTime
            // is 0.8.
            float gainTime = threshold + interpolatedTime;
            int newHeight = (int) (animationHeight * gainTime);
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
            // Stops at interpolatedTime 1 - threshold, where gainTime is 1 and the bar is full,
            // and starts a shrink with threshold 0.8.
            if(interpolatedTime >= 1.0 - threshold) {
                view.clearAnimation();
                startShrinkAnimation(0.8f,view);
            }
        }

        @Override
        public boolean willChangeBounds() {
            // Returning true tells the framework that the animation changes the view's bounds,
            // since the height is rewritten each frame.
            return true;
        }
    }

    class ShrinkAnimation extends Animation {

        float threshold;
        View view;

        public ShrinkAnimation(float at, View view) {
            super();
            this.threshold = at;
            this.view = view;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            animationHeight = 180;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Height falls linearly from 180 px; at interpolatedTime 0.8 it is 180 - 144 = 36 px.
            int newHeight = animationHeight - (int)(animationHeight * interpolatedTime);
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
            // Stopping at 36 px and starting an expansion with threshold 0.2, which also begins at
            // 36 px, makes the bar bounce between 36 and 180 px with no jump.
            if(interpolatedTime >= threshold) {
                view.clearAnimation();
                startExpandAnimation(0.2f, view);
            }
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_new);

        RecentSongsDatabase database = new RecentSongsDatabase(this);
        ArrayList<Song> recentSongs = database.getRecentSongs();
        if (recentSongs != null && recentSongs.size() > 0) {
            // Reversed in place only when non-empty; the titles are then logged in that order.
            Collections.reverse(recentSongs);
        }
        for (int i = 0; i < recentSongs.size(); i++) {
            Log.e("SONGNAME", recentSongs.get(i).getTitle());
        }

        firstBar = findViewById(R.id.view1);
        secondBar = findViewById(R.id.view2);
        thirdBar = findViewById(R.id.view3);
        fourthBar = findViewById(R.id.view4);
        fifthBar = findViewById(R.id.view5);
        sixthBar = findViewById(R.id.view6);
        seventhBar = findViewById(R.id.view7);

        barLayout = findViewById(R.id.layout);
        // The container is 185 px, just above the 180 px bar peak.
        barLayout.getLayoutParams().height = 185;
        barLayout.requestLayout();

        // Starting heights are 0.6, 0.8, 1.0, 0.4, 1.0, 0.8 and 0.6 of 180 px, a symmetric pattern
        // around the fourth bar.
        firstBar.getLayoutParams().height = 108;
        firstBar.requestLayout();
        secondBar.getLayoutParams().height = 144;
        secondBar.requestLayout();
        thirdBar.getLayoutParams().height = 180;
        thirdBar.requestLayout();
        fourthBar.getLayoutParams().height = 72;
        fourthBar.requestLayout();
        fifthBar.getLayoutParams().height = 180;
        fifthBar.requestLayout();
        sixthBar.getLayoutParams().height = 144;
        sixthBar.requestLayout();
        seventhBar.getLayoutParams().height = 108;
        seventhBar.requestLayout();


        Handler handler = new Handler();

        Runnable runnable = new SplashAnimateRunnable(this);
        // The handler is created on the main thread, so the runnable runs on the UI thread 900 ms
        // later; handleIntent below does not wait for it.
        handler.postDelayed(runnable, 900);
        handleIntent();
    }
}
