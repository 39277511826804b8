/*
 * Shows or hides the album screen's collapsed header as its scroll view moves. Below 110px
 * everything stays hidden. From 110px to 249px only the shadow layout shows. From 250px up the
 * circle image and name text also appear.
 */
package com.app.streamely.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class AlbumScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    final AlbumActivity album;

    AlbumScrollListener(AlbumActivity album) {
        this.album = album;
    }

    @Override
    public void onScrollChanged() {
        // The check skips all work while the activity has no scroll view assigned.
        if (album.scrollView != null) {
            if (album.scrollView.getScrollY() >= 110 && album.scrollView.getScrollY() < 250) {
                album.shadowLayout.setVisibility(View.VISIBLE);
            }
            else if(album.scrollView.getScrollY() >= 250) {
                album.shadowLayout.setVisibility(View.VISIBLE);
                album.shadowCircleImage.setVisibility(View.VISIBLE);
                album.shadowNameText.setVisibility(View.VISIBLE);
                return;
            } else album.shadowLayout.setVisibility(View.GONE);
            album.shadowCircleImage.setVisibility(View.GONE);
            album.shadowNameText.setVisibility(View.GONE);
        }
    }
}
