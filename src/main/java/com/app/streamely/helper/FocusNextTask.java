package com.app.streamely.helper;

// Moves focus to the pin field after the given index.
class FocusNextTask implements java.lang.Runnable {
        final Pinview pinView;
        int index;

        FocusNextTask(Pinview pinView, int index) {
            this.pinView = pinView;
            this.index = index;
        }

        @Override
        public void run() {
            // index must not be the last field, or get throws IndexOutOfBoundsException.
            pinView.editTexts.get(index+1).requestFocus();
        }
    }
