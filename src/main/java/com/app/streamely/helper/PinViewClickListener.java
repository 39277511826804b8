/*
 * Handles a click on the pin view, choosing a field from its editTexts list before passing the
 * click on to its clickListener.
 */
package com.app.streamely.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

// Focuses the first empty pin field, or the last field when all are filled.
class PinViewClickListener implements View.OnClickListener {
        final Pinview pinView;

        PinViewClickListener(Pinview pinView) {
            this.pinView = pinView;
        }

        @Override
        public void onClick(View v) {
            boolean requestFocus = true;
            for (EditText editText : pinView.editTexts) {
                // The loop stops at the first empty field, so with fields "1", "", "" focus lands
                // on the second; the keyboard toggle runs only when showKeyboardOnFocus is set.
                if (editText.length() == 0) {
                    editText.requestFocus();
                    if (pinView.showKeyboardOnFocus)
                        ((InputMethodManager) pinView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    requestFocus = false;
                    break;
                }
            }
            if (requestFocus && pinView.editTexts.size() > 0) {
                pinView.editTexts.get(pinView.editTexts.size() - 1).requestFocus();
            }
            // The outer listener gets pinView as the source, not the clicked child.
            if (pinView.clickListener != null)
                pinView.clickListener.onClick(pinView);
        }
    }
