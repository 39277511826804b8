package com.app.streamely.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Only page selection matters here; scroll and scroll-state callbacks are empty.
 */
class VideoPageChangeListener implements ViewPager.OnPageChangeListener{
    final VideosActivity activity;

    VideoPageChangeListener(VideosActivity videosactivity)
    {
        activity = videosactivity;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // position must be a valid index into featuredVideos; each selection starts a fresh load.
        com.squareup.picasso.Picasso.with(activity).load(activity.featuredVideos.get(position).getUrl()).into(new PaletteTarget(this));
    }
}
