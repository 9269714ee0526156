/*
 * Shows a retention offer dialog with a close icon, two pay-method rows, a price and a pay button.
 * The starting pay method comes from the arguments, and the offer sku is loaded from SkuManager
 * when the view is created. Each clickable view gets a RetentionClickListener whose kind selects
 * close, method 2, method 1 or pay. The binding and sku set here are shared with those listeners
 * and with the payment callbacks.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u3_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.model.SkuInfo;
import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;
import com.priratra.globallibs.business.SkuManager;

public final class RetentionDialog extends BaseDialogFragment {
    public static final int KEY;
    /**
     * Valid only between onCreateView and onDestroyView. The listeners read it, so they must not
     * run after the view is destroyed.
     */
    public u3_2 binding;
    /**
     * Set in onViewCreated. The pay listener and PayResultCallback read its id and realPrice.
     */
    public SkuInfo sku;
    /**
     * Defaults to 2 unless the "payMethod" argument overrides it; the listeners set it to 1 or 2.
     */
    public int payMethod = 2;
    /** Purchase stage read by app.flow.ResultCallback kind 4 on failure: 1 shows lb_payment_failed, other stages the reason with lb_buy_failed. */
    public int fetchStage;

    static {
        KEY = 0;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setStyle(1, R.style.MyDialog);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key keeps 2, and with no arguments at all the field default of 2 stays as
            // well.
            this.payMethod = arguments.getInt("payMethod", 2);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = inflater.inflate(R.layout.dialog_retention, viewGroup, false);
        // i holds the id of the view currently being looked up, so when a lookup fails the
        // exception names that view's resource.
        int i = R.id.aliPay;
        final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.close;
            final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.pay;
                final TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.price;
                    final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.unit;
                        final TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = R.id.wxPay;
                            final LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout2 != null) {
                                this.binding = new u3_2((ConstraintLayout) view, linearLayout, imageView, textView, textView2, textView3, linearLayout2);
                                return (ConstraintLayout) view;
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a required child is absent. For example, a layout without the pay view
        // throws an exception naming R.id.pay.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed views be collected while the fragment itself
        // stays alive.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The sku is fetched on each view creation, so a recreated view picks up current sku data.
        final SkuInfo skuInfo = SkuManager.getInstance().getSkuInfo(298);
        this.sku = skuInfo;
        final u3_2 binding1 = this.binding;
        ((LinearLayout) binding1.g).setSelected(this.payMethod == 2);
        final u3_2 binding2 = this.binding;
        ((LinearLayout) binding2.b).setSelected(this.payMethod == 1);
        final u3_2 binding3 = this.binding;
        final TextView textView = (TextView) binding3.e;
        final SkuInfo currentSku = this.sku;
        // The price shows String.valueOf of the float, so 9.9f displays as "9.9".
        textView.setText(String.valueOf(currentSku.realPrice));
        final u3_2 binding4 = this.binding;
        ((ImageView) binding4.d).setOnClickListener(new RetentionClickListener(this, 0));
        final u3_2 binding5 = this.binding;
        ((LinearLayout) binding5.g).setOnClickListener(new RetentionClickListener(this, 1));
        final u3_2 binding6 = this.binding;
        ((LinearLayout) binding6.b).setOnClickListener(new RetentionClickListener(this, 2));
        final u3_2 binding7 = this.binding;
        binding7.a.setOnClickListener(new RetentionClickListener(this, 3));
    }
}
