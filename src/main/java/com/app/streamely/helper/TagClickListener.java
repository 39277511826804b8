/*
 * Created with a fixed index and tag, so each click reports those captured values, not the tag's
 * current position; nothing happens when the tag view has no tagClickListener.
 */
package com.app.streamely.helper;

import android.view.View;

// Forwards a tag click to the tag view's click listener.
class TagClickListener implements View.OnClickListener {
        final TagView tagView;
        int index;
        Tag tag;

        TagClickListener(TagView tagView, int index, Tag tag) {
            this.tagView = tagView;
            this.index = index;
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            if (tagView.tagClickListener != null)
                tagView.tagClickListener.onTagClick(index,tag);
        }
    }
