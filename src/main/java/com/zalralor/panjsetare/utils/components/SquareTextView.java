/*
 * Text view that forces a square shape: it lets normal text measurement run first, then sets both
 * sides to the smaller of the measured width and height.
 */
package com.zalralor.panjsetare.utils.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareTextView extends AppCompatTextView {

    public SquareTextView(Context context) {

        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // For example, a measured 200x120 view becomes 120x120, and a side of 0 makes the view
        // 0x0.
        int dimension = (width>height)?height:width;
        setMeasuredDimension(dimension, dimension);
    }
}
