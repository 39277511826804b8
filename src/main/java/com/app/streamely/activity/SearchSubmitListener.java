/*
 * Runs a search from the keyboard's search action, using the trimmed input text.
 */
package com.app.streamely.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchSubmitListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchSubmitListener(SearchActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String q = activity.searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(q)) {
                activity.loadSearchResults(q);
            }
            // The search action is consumed even when the query is blank, so "   " trims to empty
            // and sends nothing; other actions return false and get default handling.
            return true;
        }
        return false;
    }
}
