/*
 * Receives the create-playlist reply and logs it at error level under the createplaylist tag. It
 * then posts a PlaylistCreateTask to the UI thread with this callback and the raw text.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

/**
 * Callback de résultat de réseau pour la création de playlist dans {@link AddToPlaylistActivity}.
 *
 * <p>Appelé lorsque la réponse de création de playlist arrive de l'API.
 * La transmet à {@link PlaylistCreateTask}, exécutée sur le thread UI.</p>
 */
class AddToPlaylistCallback implements ResponseListener {

    /** Activité hôte. */
    final AddToPlaylistActivity activity;

    /** Construit le callback pour l'activité spécifiée. */
    AddToPlaylistCallback(AddToPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Log.e("createplaylist", result);
        // Passing this lets the task reach the activity through the callback's activity field.
        activity.runOnUiThread(new PlaylistCreateTask(this, result));
    }
}
