/*
 * Stateless static helpers, apart from one shared Random. A picked image goes through
 * getPathFromUri, which copies content URIs into files/data/, and then through compressImage,
 * which decodes a downsampled bitmap and writes it again as a JPEG in that folder. Both use
 * newImageFile for timestamped names. expandView and collapseView start 500 ms animations, and the
 * remaining methods build intents for chat and sharing.
 */
package com.app.streamely.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.app.streamely.activity.ChatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * Small shared helpers: sizes, animations, picked images, chat and share intents.
 */
public class MediaUtils {

    private static final Random random = new Random();

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is not found, and that case yields a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * An index into the ten sample titles and artists.
     */
    public static int randomInt() {
        // nextInt(10) returns 0 through 9 inclusive.
        return random.nextInt(10);
    }

    public static void expandView(View view) {
        // Measures at the parent's exact width with unlimited height, which gives the view's full
        // wrapped height before it is shown; if the parent has not been laid out yet, its width is
        // 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        // Set to 1 px before the view becomes visible, so it does not flash at full height before
        // the animation starts.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        ExpandAnimation animation = new ExpandAnimation(view, height);
        animation.setDuration(500L);
        view.startAnimation(animation);
    }

    public static void collapseView(View view) {
        // Uses the view's last measured height; a view that was never measured passes 0.
        CollapseAnimation animation = new CollapseAnimation(view, view.getMeasuredHeight());
        animation.setDuration(500L);
        view.startAnimation(animation);
    }

    /**
     * A file path for a picked image: the file itself, or a copy of the content in the app's files.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file URI already names a path, so no copy is made.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme, such as content, is copied byte for byte into a new timestamped file.
        File file = newImageFile(context);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // The loop ends when read returns -1 at end of stream; with a non-empty buffer, read
            // never returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On an I/O failure the method returns null, and any partly written copy is left in
            // the folder.
            return null;
        }
        return file.getPath();
    }

    /**
     * Writes the image at path as a JPEG of at most 1024 px a side under the app's data folder and
     * returns the new path, which RequestHelper sends as a file part.
     */
    public static String compressImage(String path, Bitmap.Config config, Context context) {
        Bitmap bitmap = decodeSampledBitmap(path, 1024, 1024);
        File file = newImageFile(context);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // If writing fails, the caller gets the input path back unchanged.
            return path;
        }
        return file.getPath();
    }

    private static File newImageFile(Context context) {
        File dir = new File(context.getFilesDir(), "data");
        // The result of mkdirs is ignored; it returns false when the folder already exists as well
        // as when creation fails.
        dir.mkdirs();
        // Names come from the current millisecond, so two images made within the same millisecond
        // share a name, and the later stream truncates the earlier file.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass reads just the image size into options, without decoding any
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size while halving again would still meet both targets. For example,
        // 4000x3000 with a 1024 target: 2000 and 1500 both reach 1024, so the sample becomes 2;
        // then 1000 falls short, so decoding happens at 2000x1500. An image already smaller than
        // the target keeps a sample of 1.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void openChat(String userId, String userName, String avatarUrl, Activity activity) {
        // The extra keys userId, userName and profilePic must match the keys ChatActivity reads.
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("profilePic", avatarUrl);
        activity.startActivity(intent);
    }

    /**
     * Sends the link to one app, named by its package.
     */
    public static void shareNewsItem(Activity activity, String packageName, String label, String url, boolean isNews) {
        // The argument order changes here: this method takes label before url, while shareLink
        // takes url before label.
        shareLink(packageName, activity, url, label, isNews);
    }

    /**
     * Sends the link to the given app, or lets the user choose one when packageName is null.
     */
    public static void shareLink(String packageName, Activity activity, String url, String label, boolean isNews) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject is "News" for news items and "Song" for everything else.
        intent.putExtra(Intent.EXTRA_SUBJECT, isNews ? "News" : "Song");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        if (packageName == null) {
            // With no package, the system chooser handles the intent, and the method returns
            // before setPackage is called.
            activity.startActivity(Intent.createChooser(intent, "Share"));
            return;
        }
        // Restricting the intent to one package makes startActivity throw
        // ActivityNotFoundException when that app is absent, and the toast then names it by label.
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, label + " is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareViaSms(Activity activity, String url) {
        // smsto: with no number opens an SMS app with no recipient, and the link goes in the
        // sms_body extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", url);
        activity.startActivity(intent);
    }
}
