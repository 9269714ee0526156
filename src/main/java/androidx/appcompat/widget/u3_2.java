package androidx.appcompat.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Not a library class: the app's hand-made binding of dialog_retention (RetentionDialog). */
public final class u3_2 {
    public final ConstraintLayout root;
    /** pay button */
    public final View a;
    /** aliPay (pay method 1) */
    public final View b;
    /** root */
    public final View c;
    /** close */
    public final View d;
    /** price */
    public final View e;
    /** unit */
    public final View f;
    /** wxPay (pay method 2) */
    public final View g;

    public u3_2(ConstraintLayout root, LinearLayout aliPay, ImageView close, TextView pay, TextView price, TextView unit, LinearLayout wxPay) {
        this.root = root;
        this.a = pay;
        this.b = aliPay;
        this.c = root;
        this.d = close;
        this.e = price;
        this.f = unit;
        this.g = wxPay;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
