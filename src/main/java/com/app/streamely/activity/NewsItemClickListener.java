/*
 * Opens NewsDetailActivity for a tapped row, sending the id of the Post at that position in
 * latestNews as "newsID", with a fade_in animation.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.streamely.R;

class NewsItemClickListener implements AdapterView.OnItemClickListener
{
    final NewsListActivity activity;

    NewsItemClickListener( NewsListActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        activity.startActivity(
                new Intent( activity, NewsDetailActivity.class )
                        .putExtra( "newsID", activity.latestNews.get( position ).getId() )
        );
        activity.overridePendingTransition( R.anim.fade_in, R.anim.no_change );
    }
}
