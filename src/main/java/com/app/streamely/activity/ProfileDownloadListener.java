package com.app.streamely.activity;

import c.f.a.a_2;
import c.f.a.b_2;
import c.f.a.d_2;

class ProfileDownloadListener extends a_2 {
    final ProfileActivity activity;

    ProfileDownloadListener(ProfileActivity profileActivity){
        this.activity = profileActivity;
    }

    @Override
    public void a(b_2 downloadinfo)
    {
        activity.downloadingAdapter.addDownload(downloadinfo);
    }

    @Override
    public void a(b_2 downloadinfo, long l, long l1)
    {
        activity.downloadingAdapter.updateDownload(downloadinfo, l, l1);
    }

    @Override
    public void a(b_2 downloadinfo, d_2 status, Throwable throwable)
    {
        super.a(downloadinfo, status, throwable);
        activity.downloadingAdapter.updateDownload(downloadinfo, -1L, 0L);
    }

    @Override
    public void a(b_2 downloadinfo, boolean flag)
    {
        activity.downloadingAdapter.updateDownload(downloadinfo, -1L, 0L);
    }

    @Override
    public void c(b_2 downloadinfo)
    {
        activity.downloadingAdapter.updateDownload(downloadinfo, -1L, 0L);
    }

    @Override
    public void d(b_2 downloadinfo)
    {
        activity.downloadingAdapter.updateDownload(downloadinfo, -1L, 0L);
    }

    @Override
    public void e(b_2 downloadinfo)
    {
        activity.downloadingAdapter.updateDownload(downloadinfo, -1L, 0L);
    }

    @Override
    public void f(b_2 downloadinfo)
    {
        activity.downloadingAdapter.updateDownload(downloadinfo, -1L, 0L);
    }

    @Override
    public void g(b_2 downloadinfo)
    {
        activity.downloadingAdapter.updateDownload(downloadinfo, -1L, 0L);
    }
}
