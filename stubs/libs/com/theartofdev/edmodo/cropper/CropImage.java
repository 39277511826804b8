// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper), written for this app: the
// user picks an image with the system picker and the picked image is the result, uncropped.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** Null when the picker returned no data (cancelled). */
    public static ActivityResult getActivityResult(Intent data) {
        // getError() is always null here, where real cropping reports load or save failures
        // through it.
        return data == null ? null : new ActivityResult(data.getData(), null);
    }

    /** The crop options are taken and left unused: the picked image is returned as it is. */
    public static class ActivityBuilder {

        ActivityBuilder() {
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** The result comes back to activity.onActivityResult with request code 203. */
        public void start(Activity activity) {
            // Any app answering ACTION_GET_CONTENT replies, where the library opens its own
            // CropImageActivity.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult extends CropImageView.CropResult {
        ActivityResult(Uri uri, Exception error) {
            super(uri, error);
        }
    }
}
