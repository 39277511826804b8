/*
 * Marks the user role on RoleActivity by setting isUser and giving the user button the highlighted
 * background.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class RoleUserSelectClickListener implements View.OnClickListener {
    final RoleActivity activity;

    RoleUserSelectClickListener(RoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.isUser = true;
        // The artist button gets the plain shape, so only one of the two buttons looks selected.
        activity.publisherButton.setBackground(activity.getResources().getDrawable(R.drawable.shape_edit_login_without_border));
        activity.userButton.setBackground(activity.getResources().getDrawable(R.drawable.gradient_dark_to_light));
    }
}
