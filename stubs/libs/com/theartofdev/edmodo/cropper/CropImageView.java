// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper), written for this app:
// only the types the crop request and its result use.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    private CropImageView() {
    }

    /**
     * Real enums also hold OVAL, and OFF and ON for guidelines.
     */
    public enum CropShape {
        RECTANGLE
    }

    public enum Guidelines {
        ON_TOUCH
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
