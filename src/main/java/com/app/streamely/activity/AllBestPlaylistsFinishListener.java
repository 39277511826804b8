/*
 * Closes AllBestPlaylistsActivity on click with a custom exit animation.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class AllBestPlaylistsFinishListener implements View.OnClickListener {
   final AllBestPlaylistsActivity activity;

   AllBestPlaylistsFinishListener( AllBestPlaylistsActivity allBestPlaylistsActivity){
       this.activity = allBestPlaylistsActivity;
   }

   @Override
   public void onClick(View view)
   {
       activity.finish();
       // Called right after finish so this pair replaces the default animation: the screen below
       // stays still while this one slides left.
       activity.overridePendingTransition(R.anim.no_change, R.anim.slide_left);
   }
}
