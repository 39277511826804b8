/*
 * Builds all of its boxes in the constructor and keeps them, in order, in editTexts, which
 * getValue joins together. Moving focus and opening the keyboard are both posted rather than done
 * immediately, so they run once the view is attached and the current event has finished. The click
 * and touch listeners are helper classes given this view. The fields are package-visible so those
 * helpers can reach them.
 */
package com.app.streamely.helper;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Six one-digit boxes for the OTP; typing a digit moves on to the next box.
 */
public class Pinview extends LinearLayout {

    private static final int PIN_LENGTH = 6;

    List<EditText> editTexts = new ArrayList<>();
    /**
     * Read only once, at the end of the constructor, so changing it later does not affect the
     * initial keyboard.
     */
    boolean showKeyboardOnFocus = true;
    OnClickListener clickListener;
    boolean skipFocus = true;

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < PIN_LENGTH; i++) {
            // A final copy of i, so the anonymous watcher can capture this box's index.
            final int index = i;
            final EditText box = new EditText(context);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // LengthFilter(1) caps each box at one character, and TYPE_CLASS_NUMBER asks for a
            // numeric keyboard.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            // setEms(1) makes each box one em wide.
            box.setEms(1);
            box.setOnClickListener(new PinViewClickListener(this));
            box.setOnTouchListener(new PinViewTouchListener(this));
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Moves on only when a box holds one character and is not the sixth; clearing
                    // a box (length 0) does not move focus back.
                    if (s.length() == 1 && index < PIN_LENGTH - 1) {
                        post(new FocusNextTask(Pinview.this, index));
                    }
                }
            });
            editTexts.add(box);
            addView(box);
        }
        // The field is initialised to true before the constructor body runs, so this branch is
        // always taken.
        if (showKeyboardOnFocus) {
            post(new ShowKeyboardTask(this));
        }
    }

    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText editText : editTexts) {
            // Empty boxes add nothing, so a partly filled pin such as "12" comes back shorter than
            // six characters.
            value.append(editText.getText().toString());
        }
        return value.toString();
    }
}
