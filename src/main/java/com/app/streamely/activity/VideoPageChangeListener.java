package com.app.streamely.activity;

import androidx.viewpager.widget.ViewPager;

import app.model.Clip;

/**
 * Only page selection matters here; scroll and scroll-state callbacks are empty.
 */
class VideoPageChangeListener implements ViewPager.f_2{
    final VideosActivity activity;

    VideoPageChangeListener(VideosActivity videosactivity)
    {
        activity = videosactivity;
    }

    @Override
    public void a(int i)
    {
    }

    @Override
    public void a(int i, float f, int j)
    {
    }

    @Override
    public void b(int i)
    {
        // i must be a valid index into featuredVideos; each selection starts a fresh load.
        c.e.a.C.a(activity).a(((Clip)activity.featuredVideos.get(i)).getUrl()).a(new PaletteTarget(this));
    }
}
