/*
 * Marks the artist role on RoleActivity by clearing isUser and giving the artist button the
 * highlighted background.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class RoleArtistSelectClickListener implements View.OnClickListener {
    final RoleActivity activity;

    RoleArtistSelectClickListener(RoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.isUser = false;
        // The user button gets the plain shape, so only one of the two buttons looks selected.
        activity.userButton.setBackground(activity.getResources().getDrawable(R.drawable.shape_edit_login_without_border));
        activity.publisherButton.setBackground(activity.getResources().getDrawable(R.drawable.gradient_dark_to_light));
    }
}
