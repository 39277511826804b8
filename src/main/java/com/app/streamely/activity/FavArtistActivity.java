/*
 * Lists the signed-in user's favourite artists in the shared most-played grid layout, with a fixed
 * heading. onCreate binds the views, fixes the toolbar margin, starts the network request and then
 * attaches the back, item-click and scroll listeners. The server response goes to
 * FavArtistsResponseCallback. The user's photo and full name are put into both the toolbar and the
 * shadow header, whose views FavArtistScrollListener receives through this activity.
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

import app.model.Category;
import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.helper.MediaUtils;
import com.app.streamely.helper.NestedGridView;
import com.app.streamely.helper.PreferenceHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FavArtistActivity extends AppCompatActivity {

    NestedGridView gridView;
    RelativeLayout toolbarLayout;

    ScrollView scrollView;
    RelativeLayout shadowLayout;
    CircleImageView shadowImage;
    TextView shadowName;

    private TextView nameText;

    /**
     * Starts empty, and the code in this class never adds to it.
     */
    ArrayList<Category> artists = new ArrayList<>();

    /**
     * Requests the list for the stored "userId" preference, falling back to "1" when none is set.
     * The reply goes to FavArtistsResponseCallback. An IOException from sendGet is only printed,
     * so the grid stays empty.
     */
    private void loadArtists(){
        String artistURL = "http://backend.example/musicApp/api/v1/favourite-artists-list/"+
                PreferenceHelper.getInstance().getOrDefault("userId","1");
        RequestHelper requestHelper = new RequestHelper(this);
        requestHelper.callback = new FavArtistsResponseCallback(this);
        try {
            requestHelper.sendGet(artistURL);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_played);

        gridView = findViewById(R.id.gridMostPlayed);
        gridView.setFocusable(false);

        nameText = findViewById(R.id.txtName);
        nameText.setText("Favourite Artists");

        scrollView = findViewById(R.id.mainScrollView);
        shadowLayout = findViewById(R.id.shadow);
        shadowName = findViewById(R.id.txtNameInShadow);
        shadowImage = findViewById(R.id.circleImageInShadow);
        toolbarLayout = findViewById(R.id.toolbarLayout);

        // Must run after toolbarLayout is assigned, because it reads that view's layout params.
        adjustToolbarMargin();

        loadArtists();


        setupListeners();

        String userImage = PreferenceHelper.getInstance().getOrDefault("image", "");
        CircleImageView circleImageView = findViewById(R.id.imgUser);
        if (!TextUtils.isEmpty(userImage)) {
            com.squareup.picasso.RequestCreator firstCreator = com.squareup.picasso.Picasso.with(this).load(userImage);
            firstCreator.placeholder(R.drawable.app_icon);
            firstCreator.into(circleImageView);

            // A second request loads the same photo into the shadow header, so the photo appears
            // in both places.
            com.squareup.picasso.RequestCreator secondCreator = com.squareup.picasso.Picasso.with(this).load(userImage);
            secondCreator.placeholder(R.drawable.app_icon);
            secondCreator.into(shadowImage);
        }
        // The shadow header name falls back to an empty string when "full_name" is not stored.
        shadowName.setText(PreferenceHelper.getInstance().getOrDefault("full_name",""));
    }


    private void setupListeners() {
        ImageView backImgview = findViewById(R.id.imgBack);
        backImgview.setOnClickListener(new BackClickListener(this));
        gridView.setOnItemClickListener(new FavArtistItemClickListener(this));
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new FavArtistScrollListener(this));
    }

    /**
     * The translucent status bar lets content draw under it, so the top margin is the status bar
     * height plus 10dp, and the side margins are 10dp.
     */
    private void adjustToolbarMargin() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(dpToPx(10), MediaUtils.getStatusBarHeight(this) + dpToPx(10),
                dpToPx(10), 0);

        toolbarLayout.requestLayout();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Rounds dp times density to whole pixels. For example, 10dp at density 1.5 gives 15px.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide_left exit animation when going back.
        overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }
}
