/*
 * Opens the DummyImagePicker screen from AddNewsActivity when the attached view is clicked.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.helper.DummyImagePicker;

class AddNewsImagePickClickListener implements View.OnClickListener {
    final AddNewsActivity activity;

    AddNewsImagePickClickListener(AddNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // startActivity is used rather than startActivityForResult, so no result comes back to
        // AddNewsActivity from the picker.
        activity.startActivity(new Intent(activity, DummyImagePicker.class));
    }
}
