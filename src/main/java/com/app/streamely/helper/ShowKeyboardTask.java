/*
 * Runnable that asks the input method manager, via the pin view's context, to toggle the soft
 * keyboard with SHOW_FORCED as the show flag and HIDE_IMPLICIT_ONLY as the hide flag.
 */
package com.app.streamely.helper;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

// Forces the soft keyboard open for the pin view.
class ShowKeyboardTask implements java.lang.Runnable {
        final Pinview pinView;

        ShowKeyboardTask(Pinview pinView) {
            this.pinView = pinView;
        }

        @Override
        public void run() {
            ((InputMethodManager) pinView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
