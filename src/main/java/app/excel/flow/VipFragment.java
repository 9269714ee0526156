/*
 * Membership purchase page inside the guide flow. onCreateView binds the layout and a nested
 * coupon layout. onViewCreated sets the default pay type, attaches click listeners and observers,
 * and ties the observers to the view lifecycle. updatePrices loads the three membership SKUs on
 * first use, defaults the selection to lifetime and fills each price card. countdown re-posts
 * itself once a second on the main handler while a saved coupon time remains, switching
 * useDiscount and repricing when that state changes; onDestroyView cancels the pending tick and
 * clears the binding.
 */
package app.excel.flow;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.MutableLiveData;
import paging.GuideBinding;
import app.flow.SkuListLoader;
import app.layout.PanelBinding;
import app.model.SkuInfo;
import app.pdf.LiveDataObserverAdapter;
import app.permission.PermissionUtils;
import androidx.viewbinding.ViewBindings;
import com.velritec.excel2.ui.activity.GuidePageActivity;
import com.velritec.word.excel.R;
import com.priratra.globallibs.business.SkuManager;
import textinput.DelayedAction;
import app.settings.AppSettings;

public final class VipFragment extends Fragment {
    public PanelBinding binding;
    public GuidePageActivity activity;
    /**
     * Bound to the main looper, so countdownTask runs on the UI thread where the coupon views can
     * be changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same instance is posted by countdown and removed in onDestroyView, so removeCallbacks
     * cancels exactly the pending tick.
     */
    public final DelayedAction countdownTask = new DelayedAction(2, this);
    public SkuInfo yearProduct;
    public SkuInfo monthProduct;
    public SkuInfo lifetimeProduct;
    /**
     * True only while countdown sees coupon time left; when set, the lifetime card shows realPrice
     * minus discountAmount.
     */
    public boolean useDiscount;
    public final int countdownSeconds = 100;
    /**
     * Subtracted from the lifetime price while the discount is on; for example, a realPrice of 198
     * is shown as "98".
     */
    public final int discountAmount = 100;
    /**
     * Starts empty; onViewCreated sets it to 2 before the observers attach.
     */
    public final MutableLiveData<Integer> selectedPayType = new MutableLiveData<>();
    /**
     * Set to the lifetime SKU by updatePrices if nothing is selected yet.
     */
    public final MutableLiveData<SkuInfo> selectedProduct = new MutableLiveData<>();

    public static final int DEFAULT_INDEX = 0;

    /**
     * Writes through binding without a null check, so it must only run while the view exists;
     * countdown calls it only after its own binding check.
     */
    public final void updatePrices() {
        // SKU ids: 301 lifetime, 300 yearly, 299 monthly
        if (this.lifetimeProduct == null) {
            // Each SKU is fetched once and cached; if getSku returns null, the field stays null,
            // the lookup is tried again on the next call, and that card is left unchanged.
            this.lifetimeProduct = SkuManager.getInstance().getSku(301);
        }
        if (this.yearProduct == null) {
            this.yearProduct = SkuManager.getInstance().getSku(300);
        }
        if (this.monthProduct == null) {
            this.monthProduct = SkuManager.getInstance().getSku(299);
        }
        // Fills in the selection only when it is empty, so a choice already made is kept. If the
        // lifetime SKU is still null, the selection stays null and is set on a later call.
        if (this.selectedProduct.getValue() == null) {
            this.selectedProduct.setValue(this.lifetimeProduct);
        }
        SkuInfo lifetime = this.lifetimeProduct;
        if (lifetime != null) {
            // The price is printed with "%.0f", so it is rounded to a whole number; 198 with the
            // discount on prints "98". The label and tag texts are fixed strings.
            androidx.appcompat.widget.y_2 lifetimeItem = (androidx.appcompat.widget.y_2) this.binding.lifetimeItem;
            ((TextView) lifetimeItem.d).setText(lifetime.title);
            ((TextView) ((androidx.appcompat.widget.y_2) this.binding.lifetimeItem).e).setText(String.format("%.0f", Float.valueOf(this.useDiscount ? lifetime.realPrice - this.discountAmount : lifetime.realPrice)));
            ((TextView) ((androidx.appcompat.widget.y_2) this.binding.lifetimeItem).g).setText("/永久");
            ((TextView) ((androidx.appcompat.widget.y_2) this.binding.lifetimeItem).c).setText("限时特惠");
        }
        SkuInfo year = this.yearProduct;
        if (year != null) {
            // The tag shows the price per day with two decimals, realPrice / ownDay; for example,
            // 365 over 365 days prints "1.00元/天". The month card is filled the same way.
            androidx.appcompat.widget.y_2 yearItem = (androidx.appcompat.widget.y_2) this.binding.yearItem;
            ((TextView) yearItem.d).setText(year.title);
            ((TextView) ((androidx.appcompat.widget.y_2) this.binding.yearItem).e).setText(String.format("%.0f", Float.valueOf(year.realPrice)));
            ((TextView) ((androidx.appcompat.widget.y_2) this.binding.yearItem).g).setText("/年");
            ((TextView) ((androidx.appcompat.widget.y_2) this.binding.yearItem).c).setText(String.format("%.2f元/天", Float.valueOf(year.realPrice / year.ownDay)));
        }
        SkuInfo month = this.monthProduct;
        if (month != null) {
            androidx.appcompat.widget.y_2 monthItem = (androidx.appcompat.widget.y_2) this.binding.monthItem;
            ((TextView) monthItem.d).setText(month.title);
            ((TextView) ((androidx.appcompat.widget.y_2) this.binding.monthItem).e).setText(String.format("%.0f", Float.valueOf(month.realPrice)));
            ((TextView) ((androidx.appcompat.widget.y_2) this.binding.monthItem).g).setText("/月");
            ((TextView) ((androidx.appcompat.widget.y_2) this.binding.monthItem).c).setText(String.format("%.2f元/天", Float.valueOf(month.realPrice / month.ownDay)));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (GuidePageActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_guide_vip, container, false);
        // i tracks the lookup in the root layout and couponId the lookup inside the coupon layout,
        // so each exception names the first missing ID.
        int i = R.id.close;
        ImageView closeView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.close);
        if (closeView != null) {
            i = R.id.coupon;
            View couponView = ViewBindings.findChildViewById(inflate, R.id.coupon);
            if (couponView != null) {
                // Inner lookups run against couponView, so a missing child there is reported
                // through couponId rather than i.
                int couponId = R.id.background;
                ImageView background = (ImageView) ViewBindings.findChildViewById(couponView, R.id.background);
                if (background != null) {
                    couponId = R.id.countdown;
                    TextView countdown = (TextView) ViewBindings.findChildViewById(couponView, R.id.countdown);
                    if (countdown != null) {
                        couponId = R.id.getCoupon;
                        TextView getCoupon = (TextView) ViewBindings.findChildViewById(couponView, R.id.getCoupon);
                        if (getCoupon != null) {
                            couponId = R.id.guideline;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(couponView, R.id.guideline);
                            if (guideline != null) {
                                GuideBinding coupon = new GuideBinding((ConstraintLayout) couponView, background, countdown, getCoupon, guideline, 9);
                                i = R.id.customServiceLabelBottom;
                                TextView serviceLabel = (TextView) ViewBindings.findChildViewById(inflate, R.id.customServiceLabelBottom);
                                if (serviceLabel != null) {
                                    i = R.id.lifetimeVip;
                                    View lifetimeView = ViewBindings.findChildViewById(inflate, R.id.lifetimeVip);
                                    if (lifetimeView != null) {
                                        androidx.appcompat.widget.y_2 lifetimeItem = androidx.appcompat.widget.y_2.b(lifetimeView);
                                        i = R.id.monthVip;
                                        View monthView = ViewBindings.findChildViewById(inflate, R.id.monthVip);
                                        if (monthView != null) {
                                            androidx.appcompat.widget.y_2 monthItem = androidx.appcompat.widget.y_2.b(monthView);
                                            i = R.id.pay;
                                            TextView payButton = (TextView) ViewBindings.findChildViewById(inflate, R.id.pay);
                                            if (payButton != null) {
                                                i = R.id.wx;
                                                LinearLayout wxOption = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.wx);
                                                if (wxOption != null) {
                                                    i = R.id.yearVip;
                                                    View yearView = ViewBindings.findChildViewById(inflate, R.id.yearVip);
                                                    if (yearView != null) {
                                                        androidx.appcompat.widget.y_2 yearItem = androidx.appcompat.widget.y_2.b(yearView);
                                                        i = R.id.zfb;
                                                        LinearLayout zfbOption = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.zfb);
                                                        if (zfbOption != null) {
                                                            PanelBinding panelBinding = new PanelBinding((LinearLayout) inflate, closeView, coupon, serviceLabel, lifetimeItem, monthItem, payButton, wxOption, yearItem, zfbOption, 3);
                                                            this.binding = panelBinding;
                                                            switch (3) {
                                                                case 2:
                                                                    return (LinearLayout) panelBinding.root;
                                                                default:
                                                                    return (LinearLayout) panelBinding.root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when a root-layout lookup after the coupon block fails;
                                // i holds that view's ID.
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                            }
                        }
                    }
                }
                // A view missing inside the coupon layout is reported against that layout
                throw new NullPointerException("Missing required view with ID: ".concat(couponView.getResources().getResourceName(couponId)));
            }
        }
        // Reached when close or the coupon layout itself is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancels a queued countdown tick so it cannot run against the destroyed view; countdown
        // also returns early if binding is already null.
        this.handler.removeCallbacks(this.countdownTask);
        this.binding = null;
        this.activity = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        PermissionUtils.setMembershipText(requireActivity(), (TextView) this.binding.serviceLabel, "#000000");
        // Set before observe is called, so the pay-type observer receives 2 as soon as it becomes
        // active.
        this.selectedPayType.setValue(2);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        SplashFadeInSuspendKt.launchVipFragmentJob(this);
        ((ImageView) this.binding.close).setOnClickListener(new ClickActionListener(this, 0));
        ((androidx.appcompat.widget.y_2) this.binding.lifetimeItem).f().setOnClickListener(new ClickActionListener(this, 1));
        ((androidx.appcompat.widget.y_2) this.binding.yearItem).f().setOnClickListener(new ClickActionListener(this, 2));
        ((androidx.appcompat.widget.y_2) this.binding.monthItem).f().setOnClickListener(new ClickActionListener(this, 3));
        ((LinearLayout) this.binding.zfbOption).setOnClickListener(new ClickActionListener(this, 4));
        ((LinearLayout) this.binding.wxOption).setOnClickListener(new ClickActionListener(this, 5));
        ((TextView) this.binding.payButton).setOnClickListener(new ClickActionListener(this, 6));
        ((TextView) ((GuideBinding) this.binding.coupon).actionText).setOnClickListener(new ClickActionListener(this, 7));
        // All three observers use the view lifecycle, so LiveData stops delivering to them when
        // the view is destroyed; SelectionStateListener kinds 0, 1 and 2 react to the SKU list,
        // the pay type and the selected product.
        SkuListLoader.skuListResult.observe(getViewLifecycleOwner(), new LiveDataObserverAdapter(new SelectionStateListener(this, 0), 10));
        this.selectedPayType.observe(getViewLifecycleOwner(), new LiveDataObserverAdapter(new SelectionStateListener(this, 1), 10));
        this.selectedProduct.observe(getViewLifecycleOwner(), new LiveDataObserverAdapter(new SelectionStateListener(this, 2), 10));
    }

    /** The host guide screen (Kotlin: guideActivity). */
    public final GuidePageActivity getGuideActivity() {
        return this.activity;
    }

    /**
     * The body of countdownTask (textinput.DelayedAction kind 2): while the coupon taken with
     * getCoupon (pref coupon_time_key) has time left, shows it as mm:ss, keeps the discount on and
     * runs again in a second; after that the discount is off.
     */
    public final void countdown() {
        // Ends the loop once the view is gone; nothing is re-posted after this return.
        if (this.binding == null) {
            return;
        }
        // A missing pref reads as 0, so left is negative and the coupon counts as expired.
        long left = AppSettings.getPrefs().getLong("coupon_time_key", 0L) - System.currentTimeMillis();
        boolean running = left > 0;
        // Reprices only when the discount state flips, not on every one-second tick.
        if (this.useDiscount != running) {
            this.useDiscount = running;
            updatePrices();
        }
        TextView countdown = (TextView) this.binding.coupon.countdown;
        TextView getCoupon = (TextView) this.binding.coupon.actionText;
        // The button for taking a coupon is hidden while one is running and shown again once it
        // expires.
        getCoupon.setVisibility(running ? View.GONE : View.VISIBLE);
        if (running) {
            // For example, left = 125400 ms gives 125 s and prints "02:05"; minutes are not
            // wrapped, so 3600000 ms prints "60:00".
            long seconds = left / 1000;
            countdown.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            // Schedules the next tick; the else branch posts nothing, so the loop stops when the
            // time runs out.
            this.handler.postDelayed(this.countdownTask, 1000);
        } else {
            // Clears the time text once the coupon has expired or was never taken.
            countdown.setText("");
        }
    }
}
