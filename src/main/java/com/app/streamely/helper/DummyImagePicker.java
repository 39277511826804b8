/*
 * Runs as a short-lived screen. onCreate opens the chooser at once. onActivityResult turns the
 * picked content into a file path, re-encodes it through MediaUtils and decodes a small preview.
 * The listener is held in a static field, so it must be set before this activity starts, and it
 * stays referenced after the activity finishes.
 */
package com.app.streamely.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Lets the user pick an image with the system picker, hands the registered listener the bitmap
 * and the path of a copy under the app's files, then finishes. One listener slot: the last screen
 * to register gets the image.
 */
public class DummyImagePicker extends Activity {

    private static final int PICK_IMAGE = 1;

    /**
     * Static, so it holds the last registered listener, and whatever that listener references,
     * until it is replaced; nothing here ever clears it.
     */
    private static ImageReadyListener callback;

    public interface ImageReadyListener {
        void onImageReady(Bitmap bitmap, String imagePath);
    }

    public static void setCallback(ImageReadyListener listener) {
        callback = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code or a result with no Uri goes straight to
        // finish, and the listener is not called.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = MediaUtils.getPathFromUri(this, data.getData());
            if (path != null) {
                // The copy lives under files/data/, so RequestHelper sends it as a file part.
                path = MediaUtils.compressImage(path, null, this);
                // The preview is decoded with power-of-two sampling aimed at 300 by 300, and the
                // listener receives it together with the compressed copy's path.
                Bitmap bitmap = MediaUtils.decodeSampledBitmap(path, 300, 300);
                if (callback != null) {
                    callback.onImageReady(bitmap, path);
                }
            }
        }
        // Reached on every path, so the picker screen never stays open after a result.
        finish();
    }
}
