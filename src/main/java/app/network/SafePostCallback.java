package app.network;

import android.util.Log;

import e.M;
import e.g;

import java.io.IOException;

/**
 * Used by multipart posts, which show the dialog only after the network check passes.
 */
class SafePostCallback implements g {
    final RequestHelper owner;

    SafePostCallback(RequestHelper helper) {
        this.owner = helper;
    }

    @Override
    public void a(e.f_2 call, M response) {
        if(owner.progressDialog!=null&&owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
        String data = response.a().d();
        owner.callback.onResult(data);
    }

    @Override
    public void a(e.f_2 call, IOException e) {
        Log.e("ERROR",e.toString());
        if(owner.progressDialog!=null&&owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
    }
}
