/*
 * Screen for writing a review of one song. onCreate sets the layout, moves the top bar below a
 * translucent status bar and reads the Song extra. It then binds views and fills in title, artist,
 * artwork and starting rating, attaching listeners last. ReviewSubmitClickListener and
 * WriteReviewCloseClickListener act on this activity, and submitReview sends the form with
 * AddReviewCallback handling the reply.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.Song;
import app.network.RequestHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.app.streamely.R;
import com.app.streamely.helper.CustomRatingBar;
import com.app.streamely.helper.MediaUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WriteReviewActivity extends AppCompatActivity {

    private ImageView closeImage;
    private Button sendButton;
    EditText commentEdit,titleEdit;
    Song song;

    private TextView songNameView,artistNameView;
    private CircleImageView songImage;
    private CustomRatingBar ratingBar;

    /**
     * Sends the review as a form POST. The names and values arrays are paired by index, so their
     * orders must match. The rating is the rating bar's float as a string; a rating of 4.5 is sent
     * as "4.5".
     */
    void submitReview(String userId, String trackId, String title, String comment) {
        String rating = String.valueOf(ratingBar.getRating());
        String[] names = new String[]{"user_id", "track_id", "title", "comment", "rating"};
        String[] values = new String[]{userId, trackId, title, comment,rating};
        okhttp3.FormBody.Builder body = RequestHelper.buildFormParams(names, values);
        RequestHelper helper = new RequestHelper(this);
        // AddReviewCallback receives this activity along with every submitted value, including the
        // rating string.
        helper.callback = new AddReviewCallback(this,title,comment,userId, trackId,rating);
        try {
            helper.sendFormPost("http://api.example/musicApp/api/v1/add-track-comment", body);
        } catch (IOException e) {
            // A send failure is only printed; no message reaches the user.
            e.printStackTrace();
        }
    }
    private void bindViews() {
        closeImage = findViewById(R.id.imgClose);
        songNameView = findViewById(R.id.txtSongName);
        artistNameView = findViewById(R.id.txtArtistName);
        titleEdit = findViewById(R.id.etTitle);
        commentEdit = findViewById(R.id.etComment);
        songImage = findViewById(R.id.imgSong);
        ratingBar = findViewById(R.id.rating_bar);
        sendButton = findViewById(R.id.btnSend);
    }

    private void bindListeners() {
        closeImage.setOnClickListener(new WriteReviewCloseClickListener(this));
        sendButton.setOnClickListener(new ReviewSubmitClickListener(this));
    }

    private void applyTopInset() {
        RelativeLayout root = (RelativeLayout) findViewById(R.id.top);
        // FLAG_TRANSLUCENT_STATUS lets content draw under the status bar, which is why the top
        // margin below adds the bar's height.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // For a 24 px status bar at density 2.0, the top margin becomes 24 + 20 = 44 px.
        int status = MediaUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) root.getLayoutParams();
        // push the content below the translucent status bar
        params.setMargins(0,status + dpToPx(10),0,0);
        root.requestLayout();
    }

    private void populateSongDetails() {
        songNameView.setText(song.getTitle());
        artistNameView.setText(song.getArtist());
        RequestCreator builder = Picasso.with(this).load(song.getImageUrl());
        builder.placeholder(R.drawable.app_icon);
        builder.into(songImage);
        // The starting rating arrives as a string extra and is parsed to a float; "3.5" sets the
        // bar to 3.5.
        String rat = getIntent().getStringExtra("rating");
        ratingBar.setRating(Float.parseFloat(rat));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets that library apply its fonts to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Multiplies dp by the screen density and rounds; 10 dp at density 2.75 is 27.5, which rounds
     * to 28 px.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen with no_change/slide_down instead of the default exit transition.
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_review);
        applyTopInset();
        // song must be read before populateSongDetails, which dereferences it. Listeners are bound
        // last, after the views they attach to have been found.
        song = (Song) getIntent().getSerializableExtra("song");
        bindViews();
        populateSongDetails();
        bindListeners();
    }
}
