package com.app.streamely.activity;

import android.widget.Toast;

import com.google.android.gms.ads.a_2;

/**
 * Reports ad events as short toasts on the application context.
 */
class AdCallback extends a_2{
    final NowPlayingActivity activity;

    @Override
    public void a()
    {
        Toast.makeText(activity.getApplicationContext(), "Ad is closed!", 0).show();
    }

    @Override
    public void a(int i)
    {
        // The numeric code is appended, e.g. 3 shows "error code: 3".
        Toast.makeText(activity.getApplicationContext(), (new StringBuilder()).append("Ad failed to load! error code: ").append(i).toString(), 0).show();
    }

    @Override
    public void c()
    {
        Toast.makeText(activity.getApplicationContext(), "Ad left application!", 0).show();
    }

    /**
     * d() is left empty, and e() only defers to the superclass.
     */
    @Override
    public void d()
    {
    }

    @Override
    public void e()
    {
        super.e();
    }

    AdCallback(NowPlayingActivity nowplayingactivity)
    {
        activity = nowplayingactivity;
    }
}
