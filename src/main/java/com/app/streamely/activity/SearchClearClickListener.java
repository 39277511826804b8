/*
 * Empties the search field on click by clearing its Editable in place rather than setting new
 * text.
 */
package com.app.streamely.activity;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchInput.getText().clear();
    }
}
