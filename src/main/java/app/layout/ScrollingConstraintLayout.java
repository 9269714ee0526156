package app.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

/**
 * Abstract base that is a ConstraintLayout and also a nested-scrolling parent.
 */
public abstract class ScrollingConstraintLayout extends ConstraintLayout
        implements NestedScrollingParent3 {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Passes the context and attributes it is built with to the superclass.
     */
    protected ScrollingConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
