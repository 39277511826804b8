/*
 * Removes the tag at its captured index before calling tagRemoveListener, so the callback runs
 * after removal and receives the index and tag fixed at construction.
 */
package com.app.streamely.helper;

import android.view.View;

// Removes the tag and notifies the tag view's remove listener.
class TagRemoveListener implements View.OnClickListener {

        final TagView tagView;

        Tag tag;

        int index;

        TagRemoveListener(TagView tagView, int index, Tag tag) {
            this.tagView = tagView;
            this.index = index;
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            tagView.removeTag(index);
            if (tagView.tagRemoveListener != null)
                tagView.tagRemoveListener.onTagRemove(index,tag);
        }
    }
