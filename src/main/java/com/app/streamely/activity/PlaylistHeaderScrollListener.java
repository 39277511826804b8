/*
 * Scroll listener that shows or hides the playlist header's shadow bar, avatar and name as the
 * activity's scroll view moves, reading getScrollY on each change.
 */
package com.app.streamely.activity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Listener de défilement de {@link PlaylistActivity}.
 *
 * <p>Affiche la barre d'ombre à partir de 110 pixels de défilement, puis l'avatar
 * et le nom à partir de 250 pixels ; les masque en deçà.</p>
 */
class PlaylistHeaderScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    /** Activité hôte. */
    final PlaylistActivity activity;

    /** Construit le listener pour l'activité spécifiée. */
    PlaylistHeaderScrollListener(PlaylistActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onScrollChanged() {
        // Until the scroll view is set, scroll changes are ignored.
        if (activity.scrollView!=null) {
            // For example, 120 px shows only the shadow bar, 60 px hides all three, and 300 px
            // shows all three.
            if (activity.scrollView.getScrollY() < 110) {
                activity.shadowLayout.setVisibility(View.GONE);
            } else if (activity.scrollView.getScrollY() >= 110 && activity.scrollView.getScrollY() < 250) {
                activity.shadowLayout.setVisibility(View.VISIBLE);
            } else if (activity.scrollView.getScrollY() >= 250) {
                activity.shadowLayout.setVisibility(View.VISIBLE);
                activity.shadowAvatar.setVisibility(View.VISIBLE);
                activity.shadowName.setVisibility(View.VISIBLE);
                // The return skips the two hide calls below, which run for every offset under 250.
                return;
            }

            activity.shadowAvatar.setVisibility(View.GONE);
            activity.shadowName.setVisibility(View.GONE);
        }
    }
}
