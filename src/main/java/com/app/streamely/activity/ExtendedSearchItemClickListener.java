/*
 * Forwards a tap on a search result row to the activity's openResult, passing the activity's
 * current results list and the tapped position.
 */
package com.app.streamely.activity;

import android.view.View;
import android.widget.AdapterView;

class ExtendedSearchItemClickListener implements AdapterView.OnItemClickListener {
    final ExtendedSearchActivity activity;

    ExtendedSearchItemClickListener(ExtendedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.openResult(activity.results, position);
    }
}
