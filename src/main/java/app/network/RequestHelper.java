/*
 * Builds HTTP requests, adds a userId header from AppConstants to each one, and sends them
 * asynchronously on a single OkHttp client. Static helpers turn parallel key and value arrays into
 * form or multipart builders, and treat some values as file paths. Each send method passes this
 * helper to a callback class, which closes the shared progress dialog and calls callback.onResult
 * with the body text. For that reason callback must be set before any reply arrives. Multipart and
 * JSON posts check connectivity first and show an alert instead when the device is offline.
 */
package app.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.app.streamely.application.AppConstants;
import com.app.streamely.application.MyApplication;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RequestHelper {

    private OkHttpClient httpClient;
    /**
     * Overwritten by every send method and read only right after it is set.
     */
    private Request lastRequest;
    /**
     * The response callbacks call this without a null check; OkHttp runs them on its own worker
     * thread, not the main thread.
     */
    public ResponseListener callback;
    /**
     * Static, so it holds the latest GET or form-post call across all helper instances; multipart
     * and JSON posts leave it unchanged.
     */
    public static okhttp3.Call currentCall;

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created once in the constructor and shared by every request from this helper, so overlapping
     * requests show and close the same dialog.
     */
    ProgressDialog progressDialog=null;
    /**
     * Static and replaced by each new helper; the offline alert casts it to Activity, so the
     * context passed in must be an Activity on those paths.
     */
    private static Context appContext;

    public RequestHelper(Context context) {
        appContext = context;
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();

        // All three timeouts are 25 minutes, so a stalled request can keep the non-cancelable
        // dialog on screen for that long.
        httpBuilder.connectTimeout(25L, TimeUnit.MINUTES);
        httpBuilder.writeTimeout(25L, TimeUnit.MINUTES);
        httpBuilder.readTimeout(25L, TimeUnit.MINUTES);
        httpBuilder.retryOnConnectionFailure(true);

        httpClient = httpBuilder.build();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    /**
     * Pairs keys[i] with values[i] and logs each pair; if values is shorter than keys, this throws
     * ArrayIndexOutOfBoundsException.
     */
    public static FormBody.Builder buildFormParams(String[] keys, String[] values){

        FormBody.Builder formBuilder = new FormBody.Builder();
        for(int i=0;i<keys.length;i++){
            Log.e("CHECK",keys[i]+"___"+values[i]);
            formBuilder.add(keys[i],values[i]);
        }
        return formBuilder;
    }

    // setting multipart builder
    public static MultipartBody.Builder buildMultipartBody(String[] keys,String[] values){

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        for(int i=0;i<keys.length;i++) {
            Log.e(keys[i],values[i]);
            // Empty values are skipped, so their keys are not sent at all.
            if(!values[i].equals("")) {
                // A value containing /storage or data/ becomes a file part. For example,
                // /storage/x/song.mp3 is sent as song.mp3 with the mime type looked up from its
                // extension.
                if (values[i].contains("/storage") || values[i].contains("data/")) {
                    String[] nameAndMime = RequestHelper.getFileNameAndMime(values[i]);

                    Log.e("type", "" + nameAndMime[1]);
                    String mimeType = nameAndMime[1];

                    // The map gives audio/mpeg for .mp3; this rewrites it to audio/mp3 before the
                    // part is built.
                    if (mimeType.equals("audio/mpeg")) {
                        mimeType = "audio/mp3";
                    }

                    // If every value is empty, no part is ever added, and build() on the returned
                    // builder throws IllegalStateException in OkHttp.
                    multipartBuilder.setType(MultipartBody.FORM);
                    multipartBuilder.addFormDataPart(keys[i], nameAndMime[0] + "",
                            RequestBody.create(MediaType.parse(mimeType), new File(values[i])));

                } else {
                    multipartBuilder.setType(MultipartBody.FORM);
                    multipartBuilder.addFormDataPart(keys[i], values[i]);

                }
            }
        }
        return multipartBuilder;
    }

    public static String[] getFileNameAndMime(String filePath) {
        // With no slash in the path, lastIndexOf returns -1, so the +1 gives 0 and the whole path
        // becomes the name.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        Log.e("FILENAME", fileName);
        String mimeType = null;
        Uri file = Uri.fromFile(new File(filePath));
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        // Fallback for an unknown extension: file/ plus the text after the last dot. For example,
        // a.q gives file/q, and a name with no dot gives file/ plus the whole name.
        if (mimeType == null) {
            mimeType = "file/" + fileName.substring(fileName.lastIndexOf(".") + 1);
        }

        return new String[]{fileName, mimeType};
    }


    /**
     * Sends without a connectivity check and without showing the dialog, yet its callback still
     * closes any dialog another request left open.
     */
    public void sendGet(String url) throws IOException {
        Log.e("Header(user_id)", AppConstants.userId);
        Log.e("GETURL",url);
        Request.Builder builder=new Request.Builder();
        builder.url(url);
        builder.get();
        // Every request carries AppConstants.userId in the userId header.
        builder.addHeader("userId", AppConstants.userId);
        lastRequest=builder.build();
        currentCall = httpClient.newCall(lastRequest);

        currentCall.enqueue(new GetResponseCallback(this));
    }

    // Multipart Post
    public void sendMultipartPost(String url, MultipartBody.Builder multipartBuilder) throws IOException {
        Log.e("Header(user_id)", AppConstants.userId);
        // When offline, no request is built and the listener never hears back.
        if(MyApplication.isNetworkConnected()){
            progressDialog.show();
            Log.e("POSTURL",url);
            Request.Builder builder=new Request.Builder();
            builder.url(url);
            builder.post(multipartBuilder.build());
            builder.addHeader("userId", AppConstants.userId);
            lastRequest=builder.build();
            // The dialog shown above is closed by SafePostCallback on both success and failure.
            httpClient.newCall(lastRequest).enqueue(new SafePostCallback(this));

        }else
            MyApplication.showAlertDialog((Activity) appContext,"No Internet Connection Found!","Network Error");
    }


    // Form Post
    public void sendFormPost(String url, FormBody.Builder formBuilder) throws IOException {
        // There is no connectivity check here. The URL check below is an exact string match, so
        // the same endpoint with a query string or another host still shows the dialog.
        Log.e("Header(user_id)", AppConstants.userId);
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
        Request.Builder builder=new Request.Builder();
        builder.url(url);
        builder.post(formBuilder.build());
        builder.addHeader("userId", AppConstants.userId);
        lastRequest=builder.build();
        currentCall = httpClient.newCall(lastRequest);

        currentCall.enqueue(new LoggingDismissCallback(this));
    }

    // Json Post
    public void sendJsonPost(String url,String json) throws IOException {
        Log.e("Header(user_id)", AppConstants.userId);
        // This post never shows the dialog itself, but its callback closes one left open by
        // another request from this helper.
        if(MyApplication.isNetworkConnected()){
            Log.e("POSTURL",url);
            // The string is sent as given with JSON_MEDIA_TYPE; it is not checked to be valid
            // JSON.
            RequestBody body = RequestBody.create(JSON_MEDIA_TYPE,json);

            Request.Builder builder=new Request.Builder();
            builder.url(url);
            builder.post(body);
            builder.addHeader("userId", AppConstants.userId);
            lastRequest=builder.build();
            httpClient.newCall(lastRequest).enqueue(new JsonPostCallback(this));
        }else
            MyApplication.showAlertDialog((Activity) appContext,"No Internet Connection Found!","Network Error");

    }
}
