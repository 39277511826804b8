/*
 * Handles the reply to a GET sent by RequestHelper.sendGet. On success it reads the whole body as
 * text, closes the owner's progress dialog if it is open, and passes the text to the owner's
 * listener.
 */
package app.network;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

class GetResponseCallback implements Callback {
    final RequestHelper owner;

    GetResponseCallback(RequestHelper helper) {
        owner = helper;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String data = response.body().string();
        if(owner.progressDialog!=null&&owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
        owner.callback.onResult(data);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failed call only closes the dialog, so the listener gets no result at all.
        if(owner.progressDialog!=null&&owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
    }
}
