/*
 * Opens the DummyImagePicker screen from ProfileEditActivity with a plain startActivity. Because
 * of that, no result reaches the profile editor through onActivityResult.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.helper.DummyImagePicker;

class OpenImagePickerClickListener implements View.OnClickListener{
    final ProfileEditActivity activity;

    OpenImagePickerClickListener(ProfileEditActivity profileeditactivity)
    {
        activity = profileeditactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.startActivity(new Intent(activity, DummyImagePicker.class));
    }
}
