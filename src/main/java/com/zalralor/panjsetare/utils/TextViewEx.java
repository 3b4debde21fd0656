/*
 * A text view whose extra setText overload also turns inter-word justification on or off.
 */
package com.zalralor.panjsetare.utils;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that can justify its text.
 */
public class TextViewEx extends AppCompatTextView {

    /**
     * Only the attribute-set constructor is declared, so the view is built from a layout rather
     * than with a single Context argument.
     */
    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text, boolean justify) {
        setText(text);
        // Justification exists from API level O; on older versions the text is still set and the
        // flag is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            setJustificationMode(justify ? Layout.JUSTIFICATION_MODE_INTER_WORD : Layout.JUSTIFICATION_MODE_NONE);
    }
}
