/*
 * Holds the views of the VIP dialog and exposes each under two names. The layout names are
 * assigned first, then alias fields point at the same view objects, so a listener using either
 * name touches the same view. No views are looked up here: the caller passes every one into the
 * constructor.
 */
package app.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velritec.excel2.ui.widget.MyScrollView;

/** Binding of dialog_vip (VipDialog). The second names are the ones its listeners use. */
public final class VipBinding {
    public final LinearLayout root, bottomPayBar, payMethod, wx, zfb;
    public final ImageView back, couponGet, couponGot;
    public final TextView bottomPay, bottomPrice, bottomSelected, couponsTip, couponsValue, customServiceLabel, customServiceLabelBottom, feedback, pay;
    public final ConstraintLayout coupon;
    public final MyScrollView scroll;
    public final View statusBar;
    public final RecyclerView vipList;
    // ListResultHandler / LayoutHeightListener names
    public final RecyclerView recyclerView;
    /**
     * Each alias is set from a field assigned above, never from an argument of its own.
     */
    public final LinearLayout optionFirst, optionSecond;
    public final TextView buyButton, priceText, selectedText;
    public final View headerLayout, contentLayout, footerLayout, spaceView, scrollLayout, rootLayout;

    /**
     * Several arguments share a type (LinearLayout, TextView), so swapping two of them would still
     * compile and silently bind the wrong view.
     */
    public VipBinding(LinearLayout root, ImageView back, TextView bottomPay, LinearLayout bottomPayBar, TextView bottomPrice, TextView bottomSelected,
                      ConstraintLayout coupon, ImageView couponGet, ImageView couponGot, TextView couponsTip, TextView couponsValue,
                      TextView customServiceLabel, TextView customServiceLabelBottom, TextView feedback, TextView pay, LinearLayout payMethod,
                      MyScrollView scroll, View statusBar, RecyclerView vipList, LinearLayout wx, LinearLayout zfb) {
        this.root = root;
        this.back = back;
        this.bottomPay = bottomPay;
        this.bottomPayBar = bottomPayBar;
        this.bottomPrice = bottomPrice;
        this.bottomSelected = bottomSelected;
        this.coupon = coupon;
        this.couponGet = couponGet;
        this.couponGot = couponGot;
        this.couponsTip = couponsTip;
        this.couponsValue = couponsValue;
        this.customServiceLabel = customServiceLabel;
        this.customServiceLabelBottom = customServiceLabelBottom;
        this.feedback = feedback;
        this.pay = pay;
        this.payMethod = payMethod;
        this.scroll = scroll;
        this.statusBar = statusBar;
        this.vipList = vipList;
        this.wx = wx;
        this.zfb = zfb;
        // pay method 1 = zfb (Alipay), 2 = wx
        this.recyclerView = vipList;
        this.optionFirst = zfb;
        this.optionSecond = wx;
        // The buy button is the pay view, not bottomPay, although both are TextViews.
        this.buyButton = pay;
        this.priceText = bottomPrice;
        this.selectedText = bottomSelected;
        // scroll header (coupon), plans, pay methods; the spacer is the bottom pay bar
        this.headerLayout = coupon;
        // contentLayout, recyclerView and vipList are three names for one RecyclerView.
        this.contentLayout = vipList;
        this.footerLayout = payMethod;
        this.spaceView = bottomPayBar;
        this.scrollLayout = scroll;
        this.rootLayout = root;
    }

    /**
     * Returns the same LinearLayout object as rootLayout.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
