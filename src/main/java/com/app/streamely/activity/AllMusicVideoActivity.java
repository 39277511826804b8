/*
 * Screen that lists every music video in a grid. onCreate binds the views, pads the toolbar below
 * a translucent status bar, sends one GET for the video list with a MusicVideosCallback to handle
 * the reply, and attaches the grid, back and scroll listeners. The signed-in user's stored picture
 * and name fill both the toolbar avatar and the shadow bar. Views must be bound before
 * setupStatusBar and setListeners run, since both read the fields directly.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.Clip;
import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.helper.MediaUtils;
import com.app.streamely.helper.NestedGridView;
import com.app.streamely.helper.PreferenceHelper;
import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AllMusicVideoActivity extends AppCompatActivity {
    RelativeLayout toolbarLayout,shadowLayout;
    TextView titleText,shadowName;
    ScrollView mainScrollView;
    CircleImageView shadowImage;
    ShimmerFrameLayout shimmerContainer;
    NestedGridView mostPlayedGrid;
    /**
     * Package-visible clip list; this class only creates it empty.
     */
    ArrayList<Clip> videos = new ArrayList<>();


    /**
     * A send failure is only printed to the stack trace, and nothing on screen reports it.
     */
    private void loadVideos() {
        // API URL
        String url = "http://music-backend.example/musicApp/api/v1/get-all-music-videos";

        // Create RequestHelper instance
        RequestHelper request = new RequestHelper(this);
        request.callback = new MusicVideosCallback(this);

        // Send request
        try {
            request.sendGet(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs mostPlayedGrid and mainScrollView already bound, or this throws a
     * NullPointerException; the scroll listener fires on every scroll change in the view tree.
     */
    private void setListeners() {
        mostPlayedGrid.setOnItemClickListener(new AllMusicVideoItemClickListener(this));
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new AllMusicVideoBackClickListener(this));
        mainScrollView.getViewTreeObserver().addOnScrollChangedListener(new AllMusicVideoScrollListener(this));
    }

    /* -----------------------------------------------
     * STATUS BAR
     * ----------------------------------------------- */
    private void setupStatusBar() {
        // Translucent status lets the layout draw under the status bar, which is why the toolbar
        // gets the extra top margin below.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        );

        // The cast assumes the toolbar sits in a LinearLayout; another parent type would throw
        // ClassCastException. Example: a 72 px status bar at density 3 gives a top margin of 72 +
        // 30 = 102 px.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();

        params.setMargins(
                dp(10),
                MediaUtils.getStatusBarHeight(this) + dp(10),
                dp(10),
                0
        );

        toolbarLayout.requestLayout();
    }

    /* -----------------------------------------------
     * BASE CONTEXT (FONT)
     * ----------------------------------------------- */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to text views inflated by
        // this screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /* -----------------------------------------------
     * UTIL
     * ----------------------------------------------- */
    public int dp(int value) {
        // Converts dp to pixels by screen density, rounded to the nearest pixel: at density 1.5,
        // dp(10) is 15 and dp(7) is Math.round(10.5) = 11.
        float density = getResources().getDisplayMetrics().density;
        return Math.round(value * density);
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen first; the override then swaps in the no_change and slide_left
        // animations for that exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }

    /* -----------------------------------------------
     * ON CREATE
     * ----------------------------------------------- */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_played);

        // ---------- Bind Views ----------
        mainScrollView = findViewById(R.id.mainScrollView);
        shadowLayout = findViewById(R.id.shadow);
        shadowName = findViewById(R.id.txtNameInShadow);
        shadowImage = findViewById(R.id.circleImageInShadow);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        mostPlayedGrid = findViewById(R.id.gridMostPlayed);
        // Keeps the grid from taking focus, which can otherwise scroll the ScrollView down to it
        // when the screen opens.
        mostPlayedGrid.setFocusable(false);

        titleText = findViewById(R.id.txtName);
        toolbarLayout = findViewById(R.id.toolbarLayout);

        // ---------- Toolbar Title ----------
        titleText.setText("Music Videos");

        // ---------- Status Bar ----------
        setupStatusBar();

        // ---------- Load Videos ----------
        loadVideos();

        // ---------- Event Listeners ----------
        setListeners();

        // ---------- User Image Handling ----------
        PreferenceHelper pref = PreferenceHelper.getInstance();
        String imageUrl = pref.getOrDefault("image", "");
        CircleImageView circleImage = findViewById(R.id.imgUser);

        // With no stored image, neither avatar is loaded and both keep what the layout gives them.
        if (!TextUtils.isEmpty(imageUrl)) {
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(imageUrl);
            request.placeholder(R.drawable.app_icon);
            request.into(circleImage);

            com.squareup.picasso.RequestCreator shadowRequest = com.squareup.picasso.Picasso.with(this).load(imageUrl);
            shadowRequest.placeholder(R.drawable.app_icon);
            shadowRequest.into(shadowImage);
        }

        // ---------- Shadow Name ----------
        shadowName.setText(PreferenceHelper.getInstance()
                .getOrDefault("full_name", ""));
    }

}
