/*
 * Closes AllChartsActivity when its back control is clicked. The no_change/slide_left pair
 * replaces the default exit animation, and overridePendingTransition has to come right after
 * finish for that to take effect.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class AllChartsBackClickListener implements View.OnClickListener {
   final AllChartsActivity activity;

   AllChartsBackClickListener( AllChartsActivity allChartsActivity){
       this.activity = allChartsActivity;
   }

   @Override
   public void onClick(View view)
   {
       activity.finish();
      activity.overridePendingTransition(R.anim.no_change, R.anim.slide_left);
   }
}
