/*
 * Sends the sign-up form by calling submitRegistration on the host activity. The clicked view
 * itself is not used.
 */
package com.app.streamely.activity;

import android.view.View;

/**
 * Listener de clic pour le bouton <em>S'inscrire</em> dans {@link SignUpActivity}.
 *
 * Déclenche {@link SignUpActivity#submitRegistration()} lors d'un appui sur le bouton.
 *
 */
class SignUpButtonClickListener implements View.OnClickListener {

    /** Activité hôte. */
    final SignUpActivity activity;

    /** Construit le listener pour l'activité spécifiée. */
    SignUpButtonClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitRegistration();
    }
}
