package app.network;

import e.M;
import e.g;

import java.io.IOException;

/**
 * Used by sendGet, which never shows the dialog, so the dismiss is guarded but normally idle.
 */
class GetResponseCallback implements g {
    final RequestHelper owner;

    GetResponseCallback(RequestHelper helper) {
        owner = helper;
    }

    @Override
    public void a(e.f_2 call, M response) {
        String data = response.a().d();
        if(owner.progressDialog!=null&&owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
        owner.callback.onResult(data);
    }

    @Override
    public void a(e.f_2 call, IOException e) {
        if(owner.progressDialog!=null&&owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
    }
}
