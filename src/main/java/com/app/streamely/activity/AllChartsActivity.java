/*
 * Shows all charts in a grid, reusing the most-played layout with its title set to "Charts".
 * onCreate binds the views, shifts the toolbar below the translucent status bar, and sends the
 * charts request that ChartsResponseCallback handles. It then attaches grid, back and scroll
 * listeners that are each given this activity. charts holds the grid's data, and the shadow header
 * and user avatar are filled from stored preferences.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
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

public class AllChartsActivity extends AppCompatActivity {

    NestedGridView gridView;
    TextView titleText;
    RelativeLayout shadowLayout;
    CircleImageView circleImage;
    TextView nameInShadowText;
    ShimmerFrameLayout shimmerLayout;
    ScrollView mainScroll;
    RelativeLayout toolbarLayout;
    ArrayList<Genre> charts =new ArrayList<>();



    /**
     * ChartsResponseCallback handles the reply; an IOException raised while sending is only
     * printed.
     */
    private void loadCharts(){
        RequestHelper helper=new RequestHelper(this);
        helper.callback=new ChartsResponseCallback(this);
        try { helper.sendGet("http://api.example/musicApp/api/v1/get-all-charts"); } catch (IOException e) { e.printStackTrace(); }
    }

    private void setListeners(){
        gridView.setOnItemClickListener(new AllChartsItemClickListener(this));
        ((ImageView)findViewById(R.id.imgBack)).setOnClickListener(new AllChartsBackClickListener(this));
        // The scroll listener sits on the view tree observer and fires for scroll changes within
        // that tree.
        mainScroll.getViewTreeObserver().addOnScrollChangedListener(new AllChartsScrollListener(this));
    }

    /**
     * Depends on toolbarLayout already being assigned, and its parent must be a LinearLayout for
     * the cast to work. The top margin equals the status bar height plus 10 dp.
     */
    private void setupToolbar( ){
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        final RelativeLayout layout=toolbarLayout;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        int rightMargin = dpToPx(10);
        params.setMargins(dpToPx(10), MediaUtils.getStatusBarHeight(this)+dpToPx(10), rightMargin, 0);
        layout.requestLayout();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Multiplies by density and rounds; for example, 24 dp at density 2.0 gives 48 px.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super has finished the activity, so slide_left replaces the default exit.
        overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_played);
        MainActivity.initSampleData();
       mainScroll=(ScrollView) findViewById(R.id.mainScrollView);
        shadowLayout = (RelativeLayout) findViewById(R.id.shadow);
        nameInShadowText = (TextView)findViewById(R.id.txtNameInShadow);
        circleImage = (CircleImageView)findViewById(R.id.circleImageInShadow);
        shimmerLayout=findViewById(R.id.shimmer_view_container);
        gridView=findViewById(R.id.gridMostPlayed);
        gridView.setFocusable(false); //grid doesn't take focus
        titleText=findViewById(R.id.txtName);
        titleText.setText("Charts");
        // Assigned just before setupToolbar, which reads this field instead of looking up the view
        // itself.
        toolbarLayout=findViewById(R.id.toolbarLayout);
        setupToolbar();

        loadCharts();
        setListeners();

        // Two separate Picasso requests load the same image into the main avatar and the shadow
        // avatar. With an empty stored value both keep their layout images, and the name falls
        // back to empty text.
        String image = PreferenceHelper.getInstance().getOrDefault("image",""); //getting user image
        CircleImageView mainCircleImage=findViewById(R.id.imgUser);
        if (!TextUtils.isEmpty(image)){
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(image);
            request.placeholder(R.drawable.app_icon);
            request.into(mainCircleImage);
            com.squareup.picasso.RequestCreator shadowRequest = com.squareup.picasso.Picasso.with(this).load(image);
            shadowRequest.placeholder(R.drawable.app_icon);
            shadowRequest.into(circleImage);
        }
        nameInShadowText.setText(PreferenceHelper.getInstance().getOrDefault("full_name",""));
    }
}
