/*
 * Lets the user add the song passed in the launching intent under "song" to one of their
 * playlists, or to a new one. onCreate fills the song header, builds the create-playlist dialog
 * and asks for the user's existing playlists, which are shown through adapter from the shared
 * playlists list. addSongToPlaylist posts the song to a chosen playlist id. createPlaylist posts
 * the name and the cover image path gathered through the dialog and onActivityResult. Storage
 * permission gates creation: when the system dialog returns with every permission granted,
 * onRequestPermissionsResult calls createPlaylist itself.
 */
package com.app.streamely.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.adapter.PlaylistAdapter;
import app.model.Genre;
import app.model.Song;
import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.helper.MediaUtils;
import com.app.streamely.helper.PreferenceHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AddToPlaylistActivity extends AppCompatActivity{

    ShimmerFrameLayout shimmerLayout;
    LinearLayout innerLayout;
    private ImageView closeImage,songImage,addImageView;
    private TextView artistNameText,songNameText,createText;
    private Song song;
    private String userId,songId;
    /**
     * Local path of the compressed, cropped cover. It stays empty until a crop succeeds in
     * onActivityResult, and createPlaylist sends whatever it holds at that moment.
     */
    String coverImage="";
    /**
     * Matched in onRequestPermissionsResult so that only the storage request made here can lead to
     * createPlaylist.
     */
    private int permissionRequestCode=1011;
    Dialog playlistDialog;
    /**
     * Read by createPlaylist when it sends, so it must already hold the entered name before that
     * call.
     */
    String playlistName="";
    /**
     * The same list instance is given to adapter in setupSongInfo, so it must be changed in place
     * rather than replaced, or the list view keeps showing the old list.
     */
    ArrayList<Genre> playlists=new ArrayList<>();
    PlaylistAdapter adapter;
    private ListView existingPlaylistsList;




    /**
     * Sends playlist_id and the activity's songId as form fields, and PlaylistResponseListener
     * handles the reply. An IOException while sending is only printed.
     */
    void addSongToPlaylist(String playlistId){
        okhttp3.FormBody.Builder para=RequestHelper.buildFormParams(new String[]{"playlist_id","song_id"},new String[]{playlistId,songId});
        RequestHelper helper=new RequestHelper(this);
        helper.callback=new PlaylistResponseListener(this);
        try { helper.sendFormPost("http://api.example/musicApp/api/v1/add-track-to-playlist",para); } catch (IOException e) { e.printStackTrace(); }
    }


    //check permission of storage
    final boolean checkStoragePermission() {
        // Starts true, so devices below Android 6.0, where storage access is granted at install
        // time, always pass.
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The request returns at once with false. The answer arrives later in
                // onRequestPermissionsResult, which calls createPlaylist if everything was
                // granted, so a caller must not create the playlist itself on false.
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
                hasPermission = false;
            }
        }
        return hasPermission;
    }

    final void createPlaylist(){

        // All three values go to buildMultipartBody as strings: the stored userId as artist_id,
        // the current playlistName, and the cover path, which is empty if no crop succeeded.
        okhttp3.MultipartBody.Builder body=RequestHelper.buildMultipartBody(new String[]{"artist_id","name","cover_image"},new String[]{userId,playlistName,coverImage});
        RequestHelper helper=new RequestHelper(this);
        helper.callback=new AddToPlaylistCallback(this);
        try { helper.sendMultipartPost("http://api.example/musicApp/api/v1/create-playlist",body); } catch (IOException e) { e.printStackTrace(); }

    }



    /**
     * Must run after setContentView, and before setupSongInfo and setListeners, which use these
     * views.
     */
    private void bindViews(){
        shimmerLayout=findViewById(R.id.shimmer_view_container);
        innerLayout=findViewById(R.id.innerLayout);
        existingPlaylistsList=findViewById(R.id.listViewExisting);
        closeImage=findViewById(R.id.imgClose);
        songImage=findViewById(R.id.imgSong);
        artistNameText=findViewById(R.id.textArtistName);
        songNameText=findViewById(R.id.txtSongName);
        createText=findViewById(R.id.txtCreate);
    }


    /**
     * userId is appended to the request path; a null userId would be appended as the text null.
     * ExistingPlaylistListener handles the response.
     */
    private void loadUserPlaylists(){
        RequestHelper helper=new RequestHelper(this);
        helper.callback=new ExistingPlaylistListener(this);
        try { helper.sendGet("http://api.example/musicApp/api/v1/user-created-playlist/"+userId); } catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Builds the dialog once but does not show it. addImageView comes from the dialog's own
     * layout, which is why onActivityResult can update the image inside the dialog after a crop.
     */
    private void setupCreateDialog(){
        playlistDialog=new Dialog(this);
        playlistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        playlistDialog.setContentView(R.layout.dialog_create_playlist);
        EditText playlistNameEditText=playlistDialog.findViewById(R.id.etPlaylistName);
        Button createPlaylistButton =playlistDialog.findViewById(R.id.btnCreate);
        addImageView=playlistDialog.findViewById(R.id.imgAddImage);
        addImageView.setOnClickListener(new CropClickListener(this));
        createPlaylistButton.setOnClickListener(new PlaylistCreateListener(this,playlistNameEditText));
    }

    private void setListeners(){
        closeImage.setOnClickListener(new AddToPlaylistClickListener(this));
        createText.setOnClickListener(new AddToPlaylistShowDialogListener(this));
        existingPlaylistsList.setOnItemClickListener(new AddToPlaylistItemClickListener(this));
    }

    /**
     * With a translucent status bar the content draws under it, so the top bar gets a top margin
     * of the status bar height plus 10 dp. The cast assumes layoutTop sits directly in a
     * LinearLayout.
     */
    private void setupToolbar(){
        LinearLayout layout=findViewById(R.id.layoutTop);
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.setMargins(0, MediaUtils.getStatusBarHeight(this)+dpToPx(10), 0, 0);
        layout.requestLayout();
    }

    /**
     * Shows the music1 placeholder while the song art downloads. It attaches the adapter to the
     * still-empty playlists list, so later results can appear in it.
     */
    private void setupSongInfo(){
        com.squareup.picasso.RequestCreator request=com.squareup.picasso.Picasso.with(this).load(song.getImageUrl());
        request.placeholder(R.drawable.music1);
        request.into(songImage);
        songNameText.setText(song.getTitle());
        artistNameText.setText(song.getArtist());
        adapter=new PlaylistAdapter(this,R.layout.row_existing_playlist,playlists);
        existingPlaylistsList.setAdapter(adapter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font settings apply to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Multiplies by the screen density and rounds; for example, 10 dp at density 2.75 gives 27.5,
     * which rounds to 28 px.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The crop screen reports an error with result code 204.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Taken before the result-code check so that both the success branch and the error
            // branch can use it.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri filePath=result.getUri();
                // The crop uri becomes a file path, and that file is then compressed. coverImage
                // is overwritten with the compressed file's path, which is the value
                // createPlaylist later sends.
                coverImage= MediaUtils.getPathFromUri(AddToPlaylistActivity.this,filePath);

                coverImage=MediaUtils.compressImage(coverImage,null,AddToPlaylistActivity.this);
                // Decoding to a 100x100 target keeps the preview bitmap small. Clearing the
                // padding and background lets the bitmap fill the whole view.
                Bitmap bitmap= MediaUtils.decodeSampledBitmap(coverImage,100,100);
                addImageView.setImageBitmap(bitmap);
                addImageView.setPadding(0,0,0,0);
                addImageView.setBackground(null);
            } else if (resultCode == 204) {
                result.getError();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // finish comes first so that the slide_down transition applies to this activity as it
        // leaves.
        finish();
        overridePendingTransition(R.anim.no_change,R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_playlist);
        // The content view must be set before setupToolbar looks up layoutTop. song must be read
        // before setupSongInfo uses it.
        setupToolbar();
        // The extra must be a Song. If it is missing, song is null and the next line throws.
        song=(Song) getIntent().getSerializableExtra("song");
        // songId is taken from getAlbum, and it is the value addSongToPlaylist sends as song_id.
        songId=song.getAlbum();
        userId=PreferenceHelper.getInstance().get("userId");
        bindViews();
        setupSongInfo();
        setupCreateDialog();
        loadUserPlaylists();
        setListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // Counts the granted entries. showrequest turns false at the first denied permission
            // that has no rationale to show, and then stays false.
            int numAllowed = 0;
            boolean showrequest = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if(showrequest){
                        // This returns false when the system will not show the request again, for
                        // example after the user chose not to be asked, so only the settings
                        // screen can grant it then.
                        showrequest = shouldShowRequestPermissionRationale(permissions[i]);
                    }
                } else {
                    numAllowed++;
                }
            }

            // If everything was granted, createPlaylist runs straight away. An empty permissions
            // array also matches here, since 0 equals 0.
            if (numAllowed == permissions.length) {
                createPlaylist();
            } else if (!showrequest) {
                //toast permission denied
                Toast.makeText(this,"Please allow permissions to use App",Toast.LENGTH_SHORT).show();
                // Opens this app's system details page, addressed by the package uri, so the user
                // can grant the permission by hand. If the permission was denied but a rationale
                // is still available, neither branch runs and nothing happens.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }
}
