/*
 * Keeps the values typed into the sign-up form so SignUpResponseTask can forward them once the
 * server replies. onResult logs the reply and posts that task to the UI thread.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

/**
 * Callback de résultat de réseau pour la soumission de l'inscription.
 *
 * Transmet la réponse du serveur à {@link SignUpResponseTask}, exécutée sur le thread UI.
 */
class SignUpCallback implements ResponseListener {

    /** Activité hôte. */
    final SignUpActivity activity;
    /** Nom complet de l'utilisateur depuis le champ de saisie. */
    final String name;
    /** Adresse e-mail saisie. */
    final String email;
    /** Numéro de téléphone portable saisi. */
    final String mobile;
    /** Mot de passe saisi en texte clair. */
    final String password;

    /** Construit le callback avec la portée de réponse d'inscription. */
    SignUpCallback(SignUpActivity activity, String name, String email, String mobile, String password) {
        this.activity = activity;
        this.name = name;
        this.email = email;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void onResult(String result) {
        // Logged at error level under the signup tag, with the full response text.
        Log.e("signup", result);
        activity.runOnUiThread(new SignUpResponseTask(this, result));
    }
}
