/*
 * Holds the two listener slots as package-visible fields for the listener classes in this package,
 * and removeTag drops a child view by its index.
 */
package com.app.streamely.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of tag views; TagClickListener and TagRemoveListener report to its listeners.
 */
public class TagView extends LinearLayout {

    public interface OnTagClickListener {
        void onTagClick(int position, Tag tag);
    }

    public interface OnTagRemoveListener {
        void onTagRemove(int position, Tag tag);
    }

    OnTagClickListener tagClickListener;
    OnTagRemoveListener tagRemoveListener;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void removeTag(int position) {
        // The children after position each move down one index, so any position stored earlier for
        // a later tag is now one too high.
        removeViewAt(position);
    }
}
