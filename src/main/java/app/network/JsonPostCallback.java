package app.network;

import android.util.Log;

import e.M;
import e.g;

import java.io.IOException;

/**
 * Used by sendJsonPost, which never shows the dialog, so a dismiss here closes one shown by
 * another request on this helper.
 */
class JsonPostCallback implements g {
    final RequestHelper owner;

    JsonPostCallback(RequestHelper helper) {
        this.owner = helper;
    }

    @Override
    public void a(e.f_2 call, M response) {
        if(owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
        String data = response.a().d();
        owner.callback.onResult(data);
    }

    @Override
    public void a(e.f_2 call, IOException e) {
        Log.e("ERROR",e.toString());
        if(owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
    }
}
