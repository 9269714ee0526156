/*
 * ScrollView whose touch scrolling can be switched off, either from the scroll-enabled attribute
 * or through setScroll, and which reports the new vertical offset to an OnHeightListener after
 * each vertical scroll change.
 */
package com.velritec.excel2.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import attrs.CustomAttrs;

import app.callback.OnHeightListener;

/**
 * 自定义ScrollView<br/>
 * 能够设置是否可用滚动
 */
public final class MyScrollView extends ScrollView {
    public boolean scrollEnabled = true;
    public OnHeightListener scrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, CustomAttrs.MY_SCROLL_VIEW);

        // Index 0 of the CustomAttrs.MY_SCROLL_VIEW array; scrolling stays enabled when the
        // attribute is absent.
        scrollEnabled = typedArray.getBoolean(0, true);
        typedArray.recycle();
    }

    /**
     * 滚动回调
     */
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener == null) return;
        // Only vertical changes notify; a change where oldY equals y sends nothing.
        if (oldY < y) {
            // Both directions pass the new y, so the listener cannot tell up from down from this
            // call alone.
            scrollListener.onHeightChanged(y);
        } else if (oldY > y) {
            scrollListener.onHeightChanged(y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true while disabled consumes the touch without letting ScrollView scroll;
        // programmatic scrolls still work.
        return scrollEnabled ? super.onTouchEvent(motionEvent) : true;
    }

    /**
     * 设置滚动接口
     */
    public final void setOnMyScrollListener(OnHeightListener myScrollViewListener) {
        scrollListener = myScrollViewListener;
    }

    /**
     * 是否可以滚动
     */
    public final void setScroll(boolean z) {
        scrollEnabled = z;
    }
}
