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
        // Opens the cropper with a rectangle shape and guidelines shown on touch. The cropped
        // result comes back through the activity's onActivityResult.
        CropImage.ActivityBuilder aGalleryCameraDialog = CropImage.activity();
        aGalleryCameraDialog.setFixAspectRatio(true);
        aGalleryCameraDialog.setCropShape(CropImageView.CropShape.RECTANGLE);
        aGalleryCameraDialog.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
        aGalleryCameraDialog.start(activity);
    }
}
