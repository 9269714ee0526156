/*
 * Groups the views of one purchase panel layout so other code can reach them through named fields.
 * Every field is final and is set once by the constructor. Three extra names point at objects
 * already held under another name: splashImage at close, payOptionA at zfbOption and payOptionB at
 * wxOption.
 */
package app.layout;

import android.view.View;

import androidx.appcompat.widget.y_2;

import paging.GuideBinding;

/** Hand-made view binding of fragment_guide_vip (VipFragment); kind is always 3. */
public final class PanelBinding {
    public final View root;
    public final View close;
    public final GuideBinding coupon;
    public final View serviceLabel;
    public final y_2 lifetimeItem;
    public final y_2 monthItem;
    public final View payButton;
    public final View wxOption;
    public final y_2 yearItem;
    public final View zfbOption;
    /** Names the Kotlin helpers use: the close button fades in; option A is Alipay, B WeChat. */
    public final View splashImage;
    public final View payOptionA;
    public final View payOptionB;

    /**
     * The kind argument is not stored in any field. The constructor does no null checks, so
     * whatever is passed, null included, is stored as it is.
     */
    public PanelBinding(View root, View close, GuideBinding coupon, View serviceLabel, y_2 lifetimeItem, y_2 monthItem,
                        View payButton, View wxOption, y_2 yearItem, View zfbOption, int kind) {
        this.root = root;
        this.close = close;
        this.coupon = coupon;
        this.serviceLabel = serviceLabel;
        this.lifetimeItem = lifetimeItem;
        this.monthItem = monthItem;
        this.payButton = payButton;
        this.wxOption = wxOption;
        this.yearItem = yearItem;
        this.zfbOption = zfbOption;
        // These three copy the parameters rather than taking separate views. Passing a different
        // close, zfbOption or wxOption therefore also changes what the matching alias returns.
        this.splashImage = close;
        this.payOptionA = zfbOption;
        this.payOptionB = wxOption;
    }
}
