/*
 * Click handler that opens the cropper library's crop screen for AddToPlaylistActivity. The crop
 * box has a fixed aspect ratio and a rectangular shape, and guidelines appear only while the user
 * touches it.
 */
package com.app.streamely.activity;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

class CropClickListener implements View.OnClickListener {

    final AddToPlaylistActivity activity;

    CropClickListener(AddToPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CropImage.ActivityBuilder cropBuilder = CropImage.activity();
        cropBuilder.setFixAspectRatio(true);
        cropBuilder.setCropShape(CropImageView.CropShape.RECTANGLE);
        cropBuilder.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
        // Starting with the activity as host means the crop result comes back to
        // AddToPlaylistActivity.
        cropBuilder.start(activity);
    }
}
