/*
 * Routes bottom navigation selections in any BottomBaseActivity to the matching screen. Each
 * branch first checks whether its menu item is already checked, so re-selecting the current tab
 * starts nothing. The news and profile screens get the stored user id (default "1") and full name
 * as extras. Every path returns true, so each selection is accepted, including unknown item ids.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.MenuItem;

import com.app.streamely.R;
import com.app.streamely.helper.PreferenceHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

class BottomNavSelectListener implements BottomNavigationView.OnNavigationItemSelectedListener{
    final BottomBaseActivity activity;

    BottomNavSelectListener(BottomBaseActivity bottombaseactivity)
    {
        activity = bottombaseactivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuitem)
    {
        // The default case is listed first but matches only ids not named below. The profile case
        // breaks out, so its handling sits after the switch.
        switch(menuitem.getItemId())
        {
        default:
            return true;

        case R.id.bottom_nav_home: 
            if(!activity.bottomNavigation.getMenu().findItem(R.id.bottom_nav_home).isChecked())
            {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            return true;

        case R.id.bottom_nav_news: 
            if(!activity.bottomNavigation.getMenu().findItem(R.id.bottom_nav_news).isChecked())
            {
                // The news screen falls back to an empty name, while the profile screen falls back
                // to "User".
                activity.startActivity(new Intent(activity, NewsListActivity.class).putExtra("userID", PreferenceHelper.getInstance().getOrDefault("userId", "1")).putExtra("userName", PreferenceHelper.getInstance().getOrDefault("full_name", "")));
            }
            return true;

        case R.id.bottom_nav_videos: 
            if(!activity.bottomNavigation.getMenu().findItem(R.id.bottom_nav_videos).isChecked())
            {
                activity.startActivity(new Intent(activity, VideosActivity.class));
            }
            return true;

        case R.id.bottom_nav_community: 
            if(!activity.bottomNavigation.getMenu().findItem(R.id.bottom_nav_community).isChecked())
            {
                activity.startActivity(new Intent(activity, ConversationActivity.class));
            }
            return true;

        case R.id.bottom_nav_profile: 
            break;
        }
        // Reached only from the profile case, since every other case returns inside the switch.
        if(!activity.bottomNavigation.getMenu().findItem(R.id.bottom_nav_profile).isChecked())
        {
            Intent intent = new Intent(activity, ProfileActivity.class);
            intent.putExtra("userID", PreferenceHelper.getInstance().getOrDefault("userId", "1"));
            intent.putExtra("userName", PreferenceHelper.getInstance().getOrDefault("full_name", "User"));
            activity.startActivity(intent);
        }
        return true;
    }
}
