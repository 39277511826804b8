/*
 * Opens AddNewsActivity from the news list on click, leaving NewsListActivity on the back stack
 * beneath it.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

class NewsListAddClickListener implements View.OnClickListener {
   final NewsListActivity activity;

   NewsListAddClickListener(NewsListActivity newsListActivity){
       this.activity =newsListActivity;
   }

   @Override
   public void onClick(View view)
   {
       activity.startActivity(new Intent(activity, AddNewsActivity.class));
   }
}
