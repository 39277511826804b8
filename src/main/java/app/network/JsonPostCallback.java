/*
 * Completes a JSON POST from RequestHelper.sendJsonPost. On success it closes the owner's progress
 * dialog, reads the body as text and passes it to the owner's listener. On failure it logs the
 * exception and closes the dialog.
 */
package app.network;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

class JsonPostCallback implements Callback {
    final RequestHelper owner;

    JsonPostCallback(RequestHelper helper) {
        this.owner = helper;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // There is no null check here; this relies on the RequestHelper constructor always
        // creating the dialog.
        if(owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
        String data = response.body().string();
        owner.callback.onResult(data);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("ERROR",e.toString());
        if(owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
    }
}
