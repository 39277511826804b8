/*
 * Replays the current page selection: when run, it calls the given listener's onPageSelected with
 * the pager's current item, so that page's handling runs without the user changing pages.
 */
package com.app.streamely.activity;

import androidx.viewpager.widget.ViewPager;

class MainPageChangeRunnable implements Runnable
{
    final MainActivity activity;
    final ViewPager.OnPageChangeListener listener;
    final ViewPager pager;

    MainPageChangeRunnable( MainActivity activity, ViewPager.OnPageChangeListener listener, ViewPager pager )
    {
        this.activity = activity;
        this.listener = listener;
        this.pager = pager;
    }

    @Override
    public void run()
    {
        listener.onPageSelected( pager.getCurrentItem() );
    }
}
