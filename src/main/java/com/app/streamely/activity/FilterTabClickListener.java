/*
 * Single-select toggle for search category tabs. Clicking a tab highlights it and stores its text
 * as SearchActivity.selectedCategory. Clicking the selected tab again clears it back to the "all"
 * category string.
 */
package com.app.streamely.activity;

import android.view.View;
import android.widget.TextView;

import com.app.streamely.R;

class  FilterTabClickListener implements View.OnClickListener {

    final SearchActivity activity;

    FilterTabClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TextView textView = (TextView) view;
        // The tag is 1 for the selected tab and 0 otherwise, and every tab must already carry an
        // Integer tag. It is read before the loop because the loop resets all tags, this one's
        // included.
        int isSelected = (int) textView.getTag();

        // Reset every tab, then toggle the clicked one after the last reset
        for (int i = 0; i < activity.tabViews.size(); i++) {

            TextView current = (TextView) activity.tabViews.get(i);
            current.setBackgroundResource(R.drawable.shape_dark_see_all);
            current.setTextColor(activity.getResources().getColor(R.color.white));
            current.setTag(0);
            // On the last pass every tab is reset, so the saved state decides: 0 selects this tab
            // and 1 deselects it. An empty tabViews list leaves everything unchanged.
            if (i == activity.tabViews.size() - 1) {
                textView.setTag(isSelected);
                if ((int) textView.getTag() == 0) {
                    textView.setBackgroundResource(R.drawable.shape_button_white);
                    textView.setTextColor(activity.getResources().getColor(R.color.see_all_bg_home));
                    activity.selectedCategory = textView.getText().toString();
                    textView.setTag(1);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_dark_see_all);
                    textView.setTextColor(activity.getResources().getColor(R.color.white));
                    activity.selectedCategory = activity.getResources().getString(R.string.search_type_all);
                    textView.setTag(0);
                }

            }
            // Setting a background resource can replace a view's padding, so both views get their
            // top and bottom padding back on every pass.
            current.setPadding(0, activity.tabPaddingTop, 0, activity.tabPaddingTop);
            textView.setPadding(0, activity.tabPaddingTop, 0, activity.tabPaddingTop);
        }
    }
}
