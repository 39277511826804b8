/*
 * Lists popular albums in a grid under a translucent status bar. onCreate binds the views,
 * requests the album list with the reply handed to PopularAlbumsResponseListener, and attaches the
 * grid, scroll and back listeners. It then fills the user's avatar and name into the header and
 * its shadow copy. The albums list and the views are package-visible so those listener classes,
 * which receive this activity, can read and update them.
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

import app.model.Genre;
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

public class PopularAlbumsActivity extends AppCompatActivity {
    /**
     * Album entries are held as Genre objects; the list starts empty and nothing in this class
     * adds to it.
     */
    ArrayList<Genre> albums = new ArrayList<>();
    NestedGridView albumsGrid;
    RelativeLayout toolbarLayout;
    TextView titleText;
    RelativeLayout shadowLayout;
    CircleImageView shadowImage;
    TextView shadowName;
    ScrollView mainScrollView;
    ShimmerFrameLayout shimmerContainer;

    private void loadAlbums() {
        RequestHelper requestHelper = new RequestHelper(this);
        requestHelper.callback=new PopularAlbumsResponseListener(this);
        try {
            // A failed send only logs the IOException, leaving the grid empty with no retry.
            requestHelper.sendGet("http://api.example/musicApp/api/v1/get-all-popular-albums");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setClickListeners() {
        // Needs albumsGrid and mainScrollView already bound, which is why onCreate calls this
        // after its findViewById steps.
        albumsGrid.setOnItemClickListener(new PopularAlbumClickListener(this));
        mainScrollView.getViewTreeObserver().addOnScrollChangedListener(new PopularAlbumsScrollListener(this));
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new PopularAlbumsBackClickListener(this));


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_played);
        mainScrollView =  findViewById(R.id.mainScrollView);
        shadowLayout =  findViewById(R.id.shadow);
        shadowName =  findViewById(R.id.txtNameInShadow);
        shadowImage =  findViewById(R.id.circleImageInShadow);
        shimmerContainer =  findViewById(R.id.shimmer_view_container);
        albumsGrid =  findViewById(R.id.gridMostPlayed);
        albumsGrid.setFocusable(false);
        titleText =  findViewById(R.id.txtName);
        titleText.setText("Popular Albums");
        toolbarLayout =  findViewById(R.id.toolbarLayout);
        // toolbarLayout must be bound first, because setupTransparentStatusBar reads that field
        // instead of looking the view up.
        setupTransparentStatusBar();
        loadAlbums();
        setClickListeners();
        String avatar = PreferenceHelper.getInstance().getOrDefault("image", "");
        CircleImageView imgUser =  findViewById(R.id.imgUser);
        // With a stored image, the same URL is loaded twice, into the toolbar avatar and the
        // shadow avatar, each with the app icon as placeholder.
        if (!TextUtils.isEmpty(avatar)) {
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(avatar);
            request.placeholder(R.drawable.app_icon);
            request.into(imgUser);
            com.squareup.picasso.RequestCreator shadowRequest = com.squareup.picasso.Picasso.with(this).load(avatar);
            shadowRequest.placeholder(R.drawable.app_icon);
            shadowRequest.into(shadowImage);
        }
        shadowName.setText(PreferenceHelper.getInstance().getOrDefault("full_name", ""));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public int dpToPx(int i) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15, and at 2.75 gives 27.5,
        // which becomes 28.
        return Math.round(((float) i) * getResources().getDisplayMetrics().density);
    }

    // Translucent status bar, toolbar pushed below it
    private void setupTransparentStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        RelativeLayout relativeLayout =  toolbarLayout;
        // The cast requires toolbarLayout to sit in a LinearLayout. Its top margin becomes the
        // status bar height plus 10 dp, so the toolbar clears the translucent bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.setMargins(dpToPx(10), MediaUtils.getStatusBarHeight(this) + dpToPx(10), dpToPx(10), 0);
        relativeLayout.requestLayout();
    }
}
