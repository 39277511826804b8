/*
 * Animates a view from the given pixel height down to zero, then sets it GONE on the final frame;
 * the view needs layout params, since each frame writes their height.
 */
package com.app.streamely.helper;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {

        final View view;
        final int height;

        CollapseAnimation(View view, int height) {
            this.view = view;
            this.height = height;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (interpolatedTime == 1f) {
                view.setVisibility(View.GONE);
            } else {
                // Linear shrink: with height 200 and time 0.25, this sets 150.
                view.getLayoutParams().height = height - (int) (height*interpolatedTime);
                view.requestLayout();
            }
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

    }
