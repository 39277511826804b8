/*
 * Completes a multipart POST from RequestHelper.sendMultipartPost. On success it closes the
 * owner's progress dialog if one exists and is showing, then reads the body as text and passes it
 * to the owner's listener. On failure it logs the exception and only closes the dialog.
 */
package app.network;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

class SafePostCallback implements Callback {
    final RequestHelper owner;

    SafePostCallback(RequestHelper helper) {
        this.owner = helper;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if(owner.progressDialog!=null&&owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
        String data = response.body().string();
        owner.callback.onResult(data);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("ERROR",e.toString());
        if(owner.progressDialog!=null&&owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
    }
}
