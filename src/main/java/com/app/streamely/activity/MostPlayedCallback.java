/*
 * Receives the raw most-played reply and logs it at error level under the MostPlayed tag. It then
 * posts a MostPlayedParseTask to the UI thread, since parsing ends by changing views.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

/**
 * Callback de résultat de réseau pour le chargement des chansons les plus jouées.
 *
 * <p>Transmet la chaîne JSON brute à {@link MostPlayedParseTask} s'exécutant sur le
 * thread UI via {@link android.app.Activity#runOnUiThread(Runnable)}.</p>
 */
class MostPlayedCallback implements ResponseListener {

    /** Activité hôte. */
    final MostPlayedActivity activity;

    /** Construit le callback pour l'activité spécifiée. */
    MostPlayedCallback(MostPlayedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Log.e("MostPlayed", result);
        activity.runOnUiThread(new MostPlayedParseTask(this, result));
    }
}
