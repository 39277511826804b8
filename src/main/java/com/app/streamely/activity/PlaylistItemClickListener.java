/*
 * Starts playback of the clicked playlist song and opens the now-playing screen with the same list
 * and index.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.streamely.R;

/**
 * Listener de clic pour les éléments de la liste de chansons de {@link PlaylistActivity}.
 *
 * <p>En cliquant sur une chanson, rend visible la barre du mini-lecteur, transmet la
 * liste des chansons à {@link PlaylistActivity#playSongs} pour démarrer la
 * lecture, puis ouvre {@link NowPlayingActivity} en passant la liste de lecture et
 * l'index sélectionné.</p>
 */
class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    /** Activité hôte. */
    final PlaylistActivity activity;

    /** Construit le listener pour l'activité spécifiée. */
    PlaylistItemClickListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The mini-player bar is shown and the spacer set to 150 first, so the list is not left
        // under the bar.
        activity.setBottomVisibility(View.VISIBLE);
        activity.setViewBelowHeight(150);
        // Playback starts before the new screen opens. The same list and position go into the
        // intent as list and pos.
        activity.playSongs(activity.songs, position);

        Intent intent = new Intent(activity, NowPlayingActivity.class);
        intent.putExtra("list", activity.songs);
        intent.putExtra("pos",  position);
        // Started for a result with MainActivity's request code, so an answer can come back to
        // this activity.
        activity.startActivityForResult(intent, MainActivity.requestCode);
        // The new screen slides up while this one stays still.
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
