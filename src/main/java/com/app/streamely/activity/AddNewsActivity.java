/*
 * Screen for posting a news item: the user enters a title, description and optional video link and
 * picks an image. onCreate registers the activity with DummyImagePicker so onImageReady can store
 * the picked file path, and attaches click listeners to the image area and the create button.
 * submitNews validates the input, builds a multipart form with the text fields and the image file,
 * and hands it to RequestHelper with an AddNewsResponseCallback.
 */
package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.helper.DummyImagePicker;
import com.app.streamely.helper.PreferenceHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AddNewsActivity extends AppCompatActivity implements DummyImagePicker.ImageReadyListener {

    /**
     * Content type sent with the uploaded image part.
     */
    private static final okhttp3.MediaType JPG_MEDIA_TYPE = okhttp3.MediaType.parse("image/jpg");

    private ImageView userImageView;
    private RelativeLayout addImageLayout;
    private EditText edTitle;
    private EditText edDiscription;
    private EditText etYoutubeURL;
    private Button btnCreate;

    /**
     * Empty until a picker result arrives; submitNews refuses to post while it is empty.
     */
    private String imagePath = "";
    /**
     * Read in onCreate with default "1"; this is the value sent as artist_id.
     */
    private String userId;

    @Override
    public void onImageReady(Bitmap bitmap, String imagePath) {
        this.imagePath = imagePath;
    }

    public void submitNews() {
        // Checks run in the order title, description, image, and only the first failure is shown;
        // TextUtils.isEmpty treats whitespace-only text as filled.
        if (TextUtils.isEmpty(edTitle.getText().toString())) {
            edTitle.setError("fill title!");
            edTitle.requestFocus();
        } else if (TextUtils.isEmpty(edDiscription.getText().toString())) {
            edDiscription.setError("fill discription");
            edDiscription.requestFocus();
        } else {
            if (TextUtils.isEmpty(imagePath)) {
                Toast.makeText(AddNewsActivity.this, "Select an Image for News!!", Toast.LENGTH_SHORT).show();
                return;
            }
            final String sTitle = edTitle.getText().toString();
            final String sDisc = edDiscription.getText().toString();
            final String sUrl = etYoutubeURL.getText().toString();
            String userId = PreferenceHelper.getInstance().getOrDefault("userId", "");
            // Names the upload after the current local time to the second, as
            // year_month_day_hour_minute_second.jpg, so two posts in the same second get the same
            // name.
            String imageName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".jpg";
            okhttp3.MultipartBody.Builder multipartBuilder = new okhttp3.MultipartBody.Builder();
            multipartBuilder.setType(okhttp3.MultipartBody.FORM);
            multipartBuilder.addFormDataPart("title",sTitle);
            multipartBuilder.addFormDataPart("description",sDisc);
            multipartBuilder.addFormDataPart("artist_id",this.userId);
            multipartBuilder.addFormDataPart("youtube_url",sUrl);
            if (!TextUtils.isEmpty(imagePath)) {
                Log.e("imagePathAPI", imagePath);
                Log.e("imageNotNull", "ImageNotNull");
                // The part reads the file at imagePath, so the file must still exist when the
                // request is sent.
                multipartBuilder.addFormDataPart("image", imageName, okhttp3.RequestBody.create(JPG_MEDIA_TYPE, new File(imagePath)));
            }
            RequestHelper requestHelper = new RequestHelper(
                    AddNewsActivity.this);
            requestHelper.callback = new AddNewsResponseCallback(AddNewsActivity.this);
            try {
                requestHelper.sendMultipartPost("http://backend.example/musicApp/api/v1/add-news", multipartBuilder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void initViews(){
        // Must run after setContentView, since findViewById looks up views in the inflated layout
        // and returns null before it.
        userImageView = (ImageView) findViewById(R.id.userImage);
        addImageLayout = (RelativeLayout) findViewById(R.id.layoutAddImage);
        edTitle = (EditText) findViewById(R.id.etTitle);
        etYoutubeURL = (EditText) findViewById(R.id.etYoutubeURL);
        edDiscription = (EditText) findViewById(R.id.etDiscription);
        btnCreate = (Button) findViewById(R.id.btnCreate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_news_activity);
        // Registers this activity as the receiver of picked images before any pick can start.
        DummyImagePicker.setCallback(this);
        userId = PreferenceHelper.getInstance().getOrDefault("userId", "1");
        initViews();

        addImageLayout.setOnClickListener(new AddNewsImagePickClickListener(this));
        btnCreate.setOnClickListener(new AddNewsSubmitClickListener(this));
    }
}
