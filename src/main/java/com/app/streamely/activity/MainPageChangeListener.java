/*
 * When the slider changes page, loads that page's slider image from MainActivity.sliderItems. The
 * image is resized to 300×300 with a center crop and delivered to a BitmapPaletteTarget built with
 * this listener.
 */
package com.app.streamely.activity;

import androidx.viewpager.widget.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position is used as an index into the static sliderItems list, so that list must
        // contain at least as many items as the pager has pages.
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(activity).load(MainActivity.sliderItems.get(position).getImageUrl());
        request.resize(300, 300);
        request.centerCrop();
        request.into(new BitmapPaletteTarget(this));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
