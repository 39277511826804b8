/*
 * A ListView that, when placed in a scrolling parent, sizes itself to its content instead of
 * scrolling internally. Measurement sums the heights of at most 150 rows. The view listens to its
 * own scroll and touch events, and nudges its position by one pixel during a fling when the
 * adapter holds more than 150 rows.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class NestedListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener{

    /**
     * -1 matches no SCROLL_STATE constant, so neither nudge can fire before the first scroll-state
     * callback.
     */
    private int scrollState = -1;

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnScrollListener(this);
        setOnTouchListener(this);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Under an EXACTLY spec the parent's size is kept. Under AT_MOST or UNSPECIFIED the height
        // becomes the sum of the row heights.
        if (heightMode != MeasureSpec.EXACTLY) {
            ListAdapter listAdapter = getAdapter();
            int height = 0;

            if (listAdapter != null && !listAdapter.isEmpty()) {
                int count = 0;

                // Rows are inflated fresh, with no recycled view, and counting stops at 150, so
                // very long lists are measured only partly.
                for (int index = 0; index < listAdapter.getCount() && count < 150; index++) {
                    View listItem = listAdapter.getView(index, null, this);

                    // Row ViewGroups get WRAP_CONTENT params so that measure() has layout params
                    // to use. Each row is then measured with the list's own specs.
                    if (listItem instanceof ViewGroup)
                        listItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    listItem.measure(widthMeasureSpec, heightMeasureSpec);
                    height += listItem.getMeasuredHeight();
                    ++count;
                }

                // One divider is added per counted row. For example, three rows of 100 px with 2
                // px dividers give 306 px.
                height += getDividerHeight() * count;
            }

            // Only AT_MOST caps the total. With AT_MOST 250 the 306 px from above becomes 250,
            // while UNSPECIFIED keeps 306.
            if (heightMode == MeasureSpec.AT_MOST && height > heightSize)
                height = heightSize;

            setMeasuredDimension(getMeasuredWidth(), height);
        } else {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (getAdapter() != null) {
            // Moves up by 1 px on each scroll callback while flinging, and only when the adapter
            // has more than 150 rows.
            if (getAdapter().getCount() > 150 && scrollState == SCROLL_STATE_FLING) {
                scrollBy(0, -1);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Moves down by 1 px under the same conditions. Returning false lets the list still handle
        // the touch itself.
        if (getAdapter() != null  && getAdapter().getCount() > 150 && scrollState == SCROLL_STATE_FLING) {
            scrollBy(0, 1);
        }
        return false;
    }
}
