package app.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.app.streamely.application.AppConstants;
import com.app.streamely.application.MyApplication;

import e.C;
import e.D;
import e.F;
import e.I;
import e.L;
import e.x;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * One helper owns one client and one dialog; every request it sends overwrites lastRequest.
 */
public class RequestHelper {

    private F httpClient;
    private I lastRequest;
    public ResponseListener callback;
    /**
     * Static, so it is shared by all helpers; only sendGet and sendFormPost assign it.
     */
    public static e.f_2 currentCall;

    public static final C JSON_MEDIA_TYPE = C.a("application/json; charset=utf-8");

    ProgressDialog progressDialog=null;
    /**
     * Static, so the most recently constructed helper's context is used for alerts; it must be an
     * Activity there or the cast throws.
     */
    private static Context appContext;

    public RequestHelper(Context context) {
        appContext = context;
        F.a_2 httpBuilder = new F.a_2();

        // All three timeouts are 25 minutes.
        httpBuilder.a(25L, TimeUnit.MINUTES);
        httpBuilder.c(25L, TimeUnit.MINUTES);
        httpBuilder.b(25L, TimeUnit.MINUTES);
        httpBuilder.a(true);

        httpClient = httpBuilder.a();
        // The user cannot cancel the dialog, so only the response callbacks close it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    /**
     * values must be at least as long as keys or this throws; extra values are ignored.
     */
    public static x.a_2 buildFormParams(String[] keys, String[] values){

        x.a_2 formBuilder = new x.a_2();
        for(int i=0;i<keys.length;i++){
            Log.e("CHECK",keys[i]+"___"+values[i]);
            formBuilder.a(keys[i],values[i]);
        }
        return formBuilder;
    }

    // setting multipart builder
    public static D.a_2 buildMultipartBody(String[] keys,String[] values){

        D.a_2 multipartBuilder = new D.a_2();
        for(int i=0;i<keys.length;i++) {
            Log.e(keys[i],values[i]);
            // Empty values are left out of the body entirely; a null value throws.
            if(!values[i].equals("")) {
                // A value containing "/storage" or "data/" is sent as a file part, anything else
                // as a plain field.
                if (values[i].contains("/storage") || values[i].contains("data/")) {
                    String[] fileNameExtension = RequestHelper.getFileNameAndMime(values[i]);

                    Log.e("type", "" + fileNameExtension[1]);
                    String mimeType = fileNameExtension[1];

                    if (mimeType.equals("audio/mpeg")) {
                        mimeType = "audio/mp3";
                    }

                    multipartBuilder.a(D.e_4);
                    multipartBuilder.a(keys[i], fileNameExtension[0] + "",
                            L.a(C.a(mimeType), new File(values[i])));

                } else {
                    multipartBuilder.a(D.e_4);
                    multipartBuilder.a(keys[i], values[i]);

                }
            }
        }
        return multipartBuilder;
    }

    /**
     * Returns {name, mime}. For "/storage/a/song.mp3" the name is "song.mp3". If MimeTypeMap knows
     * no type for "x.abc", the mime becomes "file/abc"; a name with no dot gives "file/" plus the
     * whole name.
     */
    public static String[] getFileNameAndMime(String filePath) {
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        Log.e("FILENAME", fileName);
        String mimeType = null;
        Uri file = Uri.fromFile(new File(filePath));
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        if (mimeType == null) {
            mimeType = "file/" + fileName.substring(fileName.lastIndexOf(".") + 1);
        }

        return new String[]{fileName, mimeType};
    }


    /**
     * No network check and no dialog; the result goes to GetResponseCallback.
     */
    public void sendGet(String url) {
        Log.e("Header(user_id)", AppConstants.version);
        Log.e("GETURL",url);
        I.a_2 builder=new I.a_2();
        builder.b(url);
        builder.b();
        // Every request carries AppConstants.version in the userId header.
        builder.a("userId", AppConstants.version);
        lastRequest=builder.a();
        currentCall = httpClient.a(lastRequest);

        currentCall.a(new GetResponseCallback(this));
    }

    // Multipart Post
    public void sendMultipartPost(String url, D.a_2 multipartBuilder) {
        Log.e("Header(user_id)", AppConstants.version);
        // When offline an alert is shown, nothing is sent and the listener is never called.
        if(MyApplication.isNetworkConnected()){
            progressDialog.show();
            Log.e("POSTURL",url);
            I.a_2 builder=new I.a_2();
            builder.b(url);
            builder.a(multipartBuilder.a());
            builder.a("userId", AppConstants.version);
            lastRequest=builder.a();
            httpClient.a(lastRequest).a(new SafePostCallback(this));

        }else
            MyApplication.showAlertDialog((Activity) appContext,"No Internet Connection Found!","Network Error");
    }


    // Form Post
    public void sendFormPost(String url, x.a_2 formBuilder) {
        // Unlike multipart and JSON posts, this sends without a network check.
        Log.e("Header(user_id)", AppConstants.version);
        // these background requests run without the loading dialog
        if(url.equals("http://backend.example/musicApp/api/v1/update-video-view-count")||
                url.equals("http://backend.example/musicApp/api/v1/update-play-count")||
                url.equals("http://backend.example/musicApp/api/v1/add-remove-news-like")||
                url.equals("http://backend.example/musicApp/api/v1/add-remove-songs-from-favourites")||
                url.equals("http://backend.example/musicApp/api/v1/get-track-info")
                ){

        }else
          progressDialog.show();
        Log.e("POSTURL",url);
        I.a_2 builder=new I.a_2();
        builder.b(url);
        builder.a(formBuilder.a());
        builder.a("userId", AppConstants.version);
        lastRequest=builder.a();
        currentCall = httpClient.a(lastRequest);

        currentCall.a(new LoggingDismissCallback(this));
    }

    // Json Post
    public void sendJsonPost(String url,String json) {
        Log.e("Header(user_id)", AppConstants.version);
        // Offline: alert only, no request and no listener call.
        if(MyApplication.isNetworkConnected()){
            Log.e("POSTURL",url);
            L body = L.a(JSON_MEDIA_TYPE,json);

            I.a_2 builder=new I.a_2();
            builder.b(url);
            builder.a(body);
            builder.a("userId", AppConstants.version);
            lastRequest=builder.a();
            httpClient.a(lastRequest).a(new JsonPostCallback(this));
        }else
            MyApplication.showAlertDialog((Activity) appContext,"No Internet Connection Found!","Network Error");

    }
}
