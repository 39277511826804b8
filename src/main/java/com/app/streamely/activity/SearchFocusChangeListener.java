/*
 * Recolors the search field and its clear button as focus changes: white text, hint and icons
 * while focused, grey otherwise.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final SearchActivity activity;

    SearchFocusChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focused branch returns early, so the grey settings below apply only when focus is
        // lost.
        if (hasFocus) {
            activity.searchInput.setTextColor(activity.getResources().getColor(R.color.white));
            activity.searchInput.setHintTextColor(activity.getResources().getColor(R.color.white));
            // The search icon is set as the left drawable; passing null leaves the other three
            // sides empty.
            activity.searchInput.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_search_white_18), null, null, null);
            activity.clearButton.setImageResource(R.drawable.ic_close_white_24);
            return;
        }
        activity.searchInput.setTextColor(activity.getResources().getColor(R.color.grey_text_home));
        activity.searchInput.setHintTextColor(activity.getResources().getColor(R.color.grey_text_home));
        activity.searchInput.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_search_grey_18), null, null, null);
        activity.clearButton.setImageResource(R.drawable.ic_close_grey_24);
    }
}
