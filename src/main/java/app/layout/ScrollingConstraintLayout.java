package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

/**
 * Abstract base that is a ConstraintLayout and also a nested-scrolling parent.
 */
public abstract class ScrollingConstraintLayout extends ConstraintLayout
        implements NestedScrollingParent3 {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Passes a null context and null attributes to the superclass.
     */
    protected ScrollingConstraintLayout() {
        super(null, null);
    }

}
