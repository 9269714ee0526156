/*
 * Draws its text struck through, by adding the strike-through flag to its paint once, at
 * construction from layout XML.
 */
package com.velritec.excel2.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class StrikethroughTextView extends AppCompatTextView {
    public StrikethroughTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // OR-ing keeps existing paint flags, such as anti-aliasing, rather than replacing them.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
