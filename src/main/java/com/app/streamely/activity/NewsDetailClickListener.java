/*
 * Calls toggleLike on the host NewsDetailActivity each time the view is clicked.
 */
package com.app.streamely.activity;

import android.view.View;

class NewsDetailClickListener implements View.OnClickListener {

    final NewsDetailActivity activity;

    NewsDetailClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Après que l'utilisateur clique sur le bouton
        activity. toggleLike();
    }
}
