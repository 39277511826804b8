package app.network;

import android.util.Log;

import e.M;
import e.g;

import java.io.IOException;

/**
 * Used by sendFormPost; dismisses the dialog on success and on failure alike.
 */
class LoggingDismissCallback implements g {
    final RequestHelper owner;

    LoggingDismissCallback(RequestHelper helper) {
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
