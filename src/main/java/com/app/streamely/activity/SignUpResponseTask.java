/*
 * Parses the sign-up reply on the UI thread. A true status opens OTPActivity with the new user id
 * plus the form values held by the SignUpCallback. Any other reply shows the server message in an
 * alert.
 */
package com.app.streamely.activity;

import android.content.Intent;

import com.app.streamely.application.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tâche qui analyse la réponse d'inscription sur le thread UI.
 *
 * <p>En cas de succès, ouvre {@link OTPActivity} en transmettant l'identifiant
 * utilisateur, le nom, l'e-mail, le mobile, le type d'utilisateur et le mot de passe.
 * En cas d'échec, affiche une boîte de dialogue d'alerte avec le message serveur.</p>
 */
class SignUpResponseTask implements Runnable {

    /** Callback parent contenant le contexte de l'utilisateur. */
    final SignUpCallback owner;
    /** Chaîne JSON brute de la réponse de l'API. */
    final String json;

    /** Construit la tâche pour analyser la réponse. */
    SignUpResponseTask(SignUpCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject object = new JSONObject(json);
            // A missing status counts as failure.
            if (object.optBoolean("status", false)) {
                // user_id is turned into a string by concatenation. When the key is absent, optInt
                // yields 0 and the extra is "0".
                owner.activity.startActivity(
                        new Intent(owner.activity, OTPActivity.class)
                                .putExtra("userID", object.optInt("user_id") + "")
                                .putExtra("name", owner.name)
                                .putExtra("email", owner.email)
                                .putExtra("mob", owner.mobile)
                                .putExtra("isUser", owner.activity.isUser)
                                .putExtra("password", owner.password));
            } else {
                // Falls back to "Could not register" when no message is sent. The activity stays
                // open so the user can change the form.
                MyApplication.showAlertDialog(owner.activity, object.optString("message", "Could not register"), "Register");
            }
        } catch (JSONException e) {
            // An unparsable reply is only printed, and the user sees nothing.
            e.printStackTrace();
        }
    }
}
