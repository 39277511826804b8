/*
 * Overlay screen for a single song passed in the "song" intent extra; it slides down on close or
 * back and slides up into the playlist picker. It draws under a translucent status bar and pushes
 * its top row below it.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.model.Song;

import com.app.streamely.R;
import com.app.streamely.helper.MediaUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AddToActivity extends AppCompatActivity {

    private String songId;
    private Song song;
    private ImageView closeImage;

    private void applyTopInset() {
        LinearLayout topLayout = findViewById(R.id.layoutTop);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ((RelativeLayout.LayoutParams) topLayout.getLayoutParams()).setMargins(0, MediaUtils.getStatusBarHeight(this) + dpToPx(10), 0, 0);
        topLayout.requestLayout();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public int dpToPx(int dp) {
        // Example: at density 2.75, 10dp gives 27.5, rounded to 28 pixels.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to);
        applyTopInset();
        // If the intent carries no "song" extra, song is null and the next line throws
        // NullPointerException.
        this.song = (Song) getIntent().getSerializableExtra("song");
        this.songId = this.song.getAlbum();
        closeImage = findViewById(R.id.imgClose);
        closeImage.setOnClickListener(new AddToCloseClickListener(this));
    }

    public void openAddToPlayListScreen(View view) {
        startActivity(new Intent(this, AddToPlaylistActivity.class).putExtra("song", this.song));
        // Finishing here keeps this overlay off the back stack, so backing out of the playlist
        // screen skips it.
        finish();
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

}
