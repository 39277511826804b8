package com.app.streamely.activity;

import app.model.Contact;
import com.google.firebase.database.FirebaseDatabase;

import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the UI thread because it shows dialogs and snackbars.
 */
class OtpVerifyTask implements Runnable {
    final VerifyResponseListener outer;
    final String json;
    OtpVerifyTask(VerifyResponseListener outer, String json) {
        this.outer = outer;
        this.json = json;
    }
    @Override
    public void run() {
        try {
            JSONObject object = new JSONObject(json);
            // When the OTP is accepted, the progress dialog is shown and a Contact is written
            // under "users" keyed by user id. The result goes to SignInResultListener.
            if (object.optBoolean("status", false)) {
                outer.activity.progressDialog.show();
                final Contact contact = new Contact();
                contact.setPhone(outer.userId);
                contact.setName(outer.name);
                contact.setEmail("http://backend.example/musicApp/assets/avatar.png");
                contact.setToken(outer.role);
                FirebaseDatabase.getInstance().getReference().child("users").child(outer.userId).push()
                        .setValue(contact, new SignInResultListener(this));
            } else {
                // On rejection, shows the server's message, or "OTP is not correct" if there is
                // none.
                Snackbar.make(outer.activity.findViewById(android.R.id.content),
                        object.optString("message", "OTP is not correct"), Snackbar.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed response is only logged, and the user sees nothing.
            e.printStackTrace();
        }
    }
}
