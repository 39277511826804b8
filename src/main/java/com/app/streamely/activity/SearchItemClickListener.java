/*
 * Handles taps on the short search-result list. The first five rows open a single result, and any
 * later row opens the full list in ExtendedSearchActivity.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchResultActivity activity;
    final NestedListView listView;
    final ArrayList results;

    SearchItemClickListener(SearchResultActivity activity, NestedListView listView,
                            ArrayList results) {
        this.activity = activity;
        this.listView = listView;
        this.results = results;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listView.getAdapter().getCount();
        // Positions 0 to 4 go to onResultClick with the whole list and the tapped index. For
        // example, a tap at position 5 launches ExtendedSearchActivity instead.
        if (position <= 4) {
            activity.onResultClick(results, position);
            Log.e("fsda", "fdsafsd");
        } else {
            // Passes the whole results list as the "searchList" extra, which
            // ExtendedSearchActivity reads and requires to be non-empty.
            activity.startActivity(new Intent(activity, ExtendedSearchActivity.class)
                    .putExtra("searchList", results));
        }
    }
}
