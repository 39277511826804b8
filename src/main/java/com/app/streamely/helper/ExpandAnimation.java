/*
 * Grows a view's layout height from zero toward the given pixel height, then switches to
 * WRAP_CONTENT on the last frame so the view settles at its natural size; visibility is not
 * touched here.
 */
package com.app.streamely.helper;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {

        final View view;
        final int height;

        ExpandAnimation(View view, int height) {
            this.view = view;
            this.height = height;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            view.getLayoutParams().height = interpolatedTime == 1f
                    ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : (int) (height*interpolatedTime);
            view.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

    }
