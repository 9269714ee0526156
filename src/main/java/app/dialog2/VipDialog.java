/*
 * Full-screen membership purchase page. onCreateView binds the required views, and onViewCreated
 * starts loading the SKU list when needed and picks a default pay method. It also wires the click
 * listeners and observes three LiveData sources (SKU list status, pay method, selected product)
 * through ListResultHandler. startPurchase reads the pay method and product from that LiveData and
 * takes 100 off while the coupon countdown runs. It then hands the payment to PayManager, except
 * that pay method 1 without a logged-in account goes through uuidLogin instead. A back press may
 * show a one-time retention dialog. When the view is destroyed, the inherited callback gets
 * onConfirm or onCancel depending on confirmOnDestroy.
 */
package app.dialog2;

import android.content.SharedPreferences;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.camera.control.CallbackDispatcher;
import app.dialog.LoadingDialog;
import app.filelist.VipAdapter;
import app.flow.SkuListLoader;
import appcontext.AppContextHolder;
import app.model.SkuInfo;
import app.model.UserInfo;
import app.pdf.LiveDataObserverAdapter;
import app.permission.PermissionUtils;
import app.vip.VipBinding;
import callbacks.DialogCallback;
import toast.ToastUtil;
import com.velritec.excel2.ui.widget.MyScrollView;
import com.velritec.word.excel.R;
import com.priratra.globallibs.business.SkuManager;
import com.priratra.globallibs.base.BaseDialogFragment;
import com.priratra.globallibs.business.AccountManager;
import config.AppConfig;
import org.json.JSONException;
import pay.PayCallback;
import payment.PayManager;
import app.settings.AppSettings;
import textinput.DelayedAction;
import callbacks.DialogCallback;

public final class VipDialog extends BaseDialogFragment {
    /**
     * Picks onConfirm (true) or onCancel (false, the default) when the view is destroyed.
     */
    public boolean confirmOnDestroy;
    /**
     * True while the coupon countdown runs; startPurchase then takes 100 off prices of at least
     * 100. Assigned only in updateCoupon, which also passes it to the adapter.
     */
    public boolean isDiscounted;
    /**
     * Read from the needRetention argument in onCreate; it stays false when the dialog has no
     * arguments.
     */
    public boolean needRetention;
    public VipBinding binding;
    /**
     * Holds the pay method as an Integer, 1 or 2 as chosen in onViewCreated. startPurchase treats
     * 1 as the path that needs an account login.
     */
    public final MutableLiveData payMethodLive = new MutableLiveData();
    /**
     * The selected SkuInfo, null until a product is chosen, and startPurchase does nothing while
     * it is null. updateCoupon sets the same value again to make its observers rerun.
     */
    public final MutableLiveData productLive = new MutableLiveData();
    public VipAdapter adapter;

    /**
     * Bound to the main looper, so delayedHide runs on the UI thread where it may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted one second ahead by updateCoupon while the coupon is active. onDestroyView removes it
     * so no pending run outlives the view.
     */
    public final DelayedAction delayedHide = new DelayedAction(1, this);

    /**
     * Both entry points always return true, so the back press is always consumed here; whether the
     * page closes is decided inside handleBackPress.
     */
    public final boolean isBlockingBack() { return handleBackPress(); }
    public final boolean handleBackPress() {
        // Retention is offered at most once. The retention preference flag is set the first time
        // it shows, and this check skips it on every later press.
        if (needRetention) {
            SharedPreferences settings = AppSettings.getPreferences();
            if (!settings.getBoolean("retention", false)) {
                // This is app.model.AppConfig from the account manager, not the config.AppConfig
                // imported above that logs and tracks.
                app.model.AppConfig config = AccountManager.getInstance().user;
                String payleaveattention;
                // A missing key is logged and treated as null, which counts as 0 below, so the
                // page simply closes.
                try {
                    payleaveattention = config.json.getString("payleaveattention");
                } catch (JSONException e) {
                    AppConfig.logException(e);
                    payleaveattention = null;
                }
                // Only the value 1 enables retention: "1" shows the retention dialog, while "0" or
                // an absent key falls through to dismissSafely.
                if ((payleaveattention != null ? Integer.parseInt(payleaveattention) : 0) == 1) {
                    // The flag is written before the dialog is shown, so even if that dialog fails
                    // to appear it is not offered again.
                    AppSettings.setFlag("retention");
                    AppConfig.track("挽留展示");
                    // The pay method passed to the retention dialog falls back to 2 when none is
                    // set yet.
                    Number payMethodLive = (Integer) this.payMethodLive.getValue();
                    if (payMethodLive == null)
                        payMethodLive = Integer.valueOf(2);
                    int payMethod = payMethodLive.intValue();

                    RetentionDialog retentionDialog = new RetentionDialog();
                    Bundle args = new Bundle();
                    args.putInt("payMethod", payMethod);
                    retentionDialog.setArguments(args);
                    // The page stays open behind the retention dialog, which receives a
                    // CallbackDispatcher bound to this dialog with 2.
                    retentionDialog.showDialogWithCallback(requireActivity(), new CallbackDispatcher(2, this));
                    return true;
                }
            }
        }
        // Reached when retention is off, was already shown, or is not enabled by the account
        // setting.
        dismissSafely();
        return true;
    }

    public final void startPurchase() {
        {
            // A purchase needs both a pay method and a product; either being null returns without
            // any feedback.
            Number payMethodLive = (Integer) this.payMethodLive.getValue();
            if (payMethodLive == null)
                return;
            int payMethod = payMethodLive.intValue();

            SkuInfo payProduct = (SkuInfo) this.productLive.getValue();
            if (payProduct == null)
                return;

            // The discounted price is realPrice minus 100, only while the coupon runs and only
            // when realPrice is at least 100. For example, 298 becomes 198, while 68 stays 68 even
            // with the coupon active.
            float payMoney = isDiscounted ? (payProduct.realPrice >= 100 ? (payProduct.realPrice - 100) : payProduct.realPrice) : payProduct.realPrice;
            PayCallback payCallback = new PayCallback(payMethod, 0, this);

            // Pay method 1 needs a logged-in account. Without one, uuidLogin runs and receives the
            // amount, product and payCallback through PurchaseResultCallback, and no payment
            // starts here.
            if (payMethod == 1) {
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().uuidLogin(new PurchaseResultCallback(this, payMoney, payProduct, payCallback));
                } else {
                    FragmentActivity activity = requireActivity();
                    String market = AppContextHolder.channel;
                    // Amount and SKU id are passed as strings; String.valueOf on the float gives
                    // "198.0" for 198. Only this path passes the channel from AppContextHolder as
                    // the market.
                    PayManager.getInstance().pay(activity, payMethod, String.valueOf(payMoney), String.valueOf(payProduct.id), market, payCallback);
                }
            } else {
                // Every pay method other than 1 goes straight to PayManager with no login check
                // and a null market.
                String money = String.valueOf(payMoney);
                String skuId = String.valueOf(payProduct.id);
                FragmentActivity owner = requireActivity();
                // Any host activity works: PayManager.pay takes the pay method and an Activity.
                PayManager.getInstance().pay(owner, payMethod, money, skuId, null, payCallback);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen style must be set before the dialog is built, hence onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenPage);
        // getArguments is null when the dialog was built without createDialog, leaving
        // needRetention false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            needRetention = bundle.getBoolean("needRetention", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int rootId = R.layout.dialog_vip;
        View rootView = inflater.inflate(rootId, container, false);

        int id_back = R.id.back;
        int id_bottomPay = R.id.bottomPay;
        int id_bottomPayBar = R.id.bottomPayBar;
        int id_bottomPrice = R.id.bottom_price;
        int id_bottomRMBSymbol = R.id.bottom_rmb_symbol;
        int id_bottomSelected = R.id.bottomSelected;
        int id_coupon = R.id.coupon;
        int id_couponGet = R.id.coupon_get;
        int id_couponGot = R.id.coupon_got;
        int id_couponsTip = R.id.couponsTip;
        int id_couponsTitle = R.id.couponsTitle;
        int id_couponsValue = R.id.couponsValue;
        int id_customServiceLabel = R.id.customServiceLabel;
        int id_customServiceLabelBottom = R.id.customServiceLabelBottom;
        int id_feedback = R.id.feedback;
        int id_guideline = R.id.guideline;
        int id_guideline2 = R.id.guideline2;
        int id_guideline3 = R.id.guideline3;
        int id_pay = R.id.pay;
        int id_payMethod = R.id.payMethod;
        int id_scroll = R.id.scroll;
        int id_sign = R.id.sign;
        int id_statusBar = R.id.statusBar;
        int id_vipList = R.id.vipList;
        int id_wx = R.id.wx;
        int id_zfb = R.id.zfb;

        // Views are checked in a fixed order and the first missing one ends the chain.
        // bottom_rmb_symbol, couponsTitle, the three guidelines and sign must exist in the layout
        // even though VipBinding does not receive them.
        android.widget.ImageView back = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id_back);
        if (back != null) {
            android.widget.TextView bottomPay = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id_bottomPay);
            if (bottomPay != null) {
                android.widget.LinearLayout bottomPayBar = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id_bottomPayBar);
                if (bottomPayBar != null) {
                    android.widget.TextView bottomPrice = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id_bottomPrice);
                    if (bottomPrice != null) {
                        android.widget.TextView bottom_rmb_symbol = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id_bottomRMBSymbol);
                        if (bottom_rmb_symbol != null) {
                            android.widget.TextView bottomSelected = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id_bottomSelected);
                            if (bottomSelected != null) {
                                androidx.constraintlayout.widget.ConstraintLayout coupon = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id_coupon);
                                if (coupon != null) {
                                    android.widget.ImageView coupon_get = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id_couponGet);
                                    if (coupon_get != null) {
                                        android.widget.ImageView coupon_got = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id_couponGot);
                                        if (coupon_got != null) {
                                            android.widget.TextView couponsTip = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id_couponsTip);
                                            if (couponsTip != null) {
                                                android.widget.TextView couponsTitle = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id_couponsTitle);
                                                if (couponsTitle != null) {
                                                    android.widget.TextView couponsValue = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id_couponsValue);
                                                    if (couponsValue != null) {
                                                        android.widget.TextView customServiceLabel = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id_customServiceLabel);
                                                        if (customServiceLabel != null) {
                                                            android.widget.TextView customServiceLabelBottom = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id_customServiceLabelBottom);
                                                            if (customServiceLabelBottom != null) {
                                                                android.widget.TextView feedback = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id_feedback);
                                                                if (feedback != null) {
                                                                    androidx.constraintlayout.widget.Guideline guideline = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id_guideline);
                                                                    if (guideline != null) {
                                                                        androidx.constraintlayout.widget.Guideline guideline2 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id_guideline2);
                                                                        if (guideline2 != null) {
                                                                            androidx.constraintlayout.widget.Guideline guideline3 = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id_guideline3);
                                                                            if (guideline3 != null) {
                                                                                android.widget.TextView pay = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id_pay);
                                                                                if (pay != null) {
                                                                                    android.widget.LinearLayout payMethod = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id_payMethod);
                                                                                    if (payMethod != null) {
                                                                                        MyScrollView scroll = (MyScrollView) ViewBindings.findChildViewById(rootView, id_scroll);
                                                                                        if (scroll != null) {
                                                                                            android.widget.TextView sign = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id_sign);
                                                                                            if (sign != null) {
                                                                                                android.view.View statusBar = ViewBindings.findChildViewById(rootView, id_statusBar);
                                                                                                if (statusBar != null) {
                                                                                                    androidx.recyclerview.widget.RecyclerView vipList = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id_vipList);
                                                                                                    if (vipList != null) {
                                                                                                        android.widget.LinearLayout wx = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id_wx);
                                                                                                        if (wx != null) {
                                                                                                            android.widget.LinearLayout zfb = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id_zfb);
                                                                                                            if (zfb != null) {
                                                                                                                // The layout root must be a LinearLayout for this
                                                                                                                // cast.
                                                                                                                android.widget.LinearLayout rootView_ = (android.widget.LinearLayout) rootView;
                                                                                                                binding = new VipBinding(
                                                                                                                        rootView_, back, bottomPay, bottomPayBar, bottomPrice, bottomSelected, coupon, coupon_get, coupon_got, couponsTip, couponsValue, customServiceLabel, customServiceLabelBottom, feedback, pay, payMethod, scroll, statusBar, vipList, wx, zfb
                                                                                                                );
                                                                                                                return rootView_;
                                                                                                            }
                                                                                                            // Reached only when zfb is null, since the found
                                                                                                            // case returns above.
                                                                                                            rootId = id_zfb;
                                                                                                        } else {
                                                                                                            rootId = id_wx;
                                                                                                        }
                                                                                                    } else {
                                                                                                        rootId = id_vipList;
                                                                                                    }
                                                                                                } else {
                                                                                                    rootId = id_statusBar;
                                                                                                }
                                                                                            } else {
                                                                                                rootId = id_sign;
                                                                                            }
                                                                                        } else {
                                                                                            rootId = id_scroll;
                                                                                        }
                                                                                    } else {
                                                                                        rootId = id_payMethod;
                                                                                    }
                                                                                } else {
                                                                                    rootId = id_pay;
                                                                                }
                                                                            } else {
                                                                                rootId = id_guideline3;
                                                                            }
                                                                        } else {
                                                                            rootId = id_guideline2;
                                                                        }
                                                                    } else {
                                                                        rootId = id_guideline;
                                                                    }
                                                                } else {
                                                                    rootId = id_feedback;
                                                                }
                                                            } else {
                                                                rootId = id_customServiceLabelBottom;
                                                            }
                                                        } else {
                                                            rootId = id_customServiceLabel;
                                                        }
                                                    } else {
                                                        rootId = id_couponsValue;
                                                    }
                                                } else {
                                                    rootId = id_couponsTitle;
                                                }
                                            } else {
                                                rootId = id_couponsTip;
                                            }
                                        } else {
                                            rootId = id_couponGot;
                                        }
                                    } else {
                                        rootId = id_couponGet;
                                    }
                                } else {
                                    rootId = id_coupon;
                                }
                            } else {
                                rootId = id_bottomSelected;
                            }
                        } else {
                            rootId = id_bottomRMBSymbol;
                        }
                    } else {
                        rootId = id_bottomPrice;
                    }
                } else {
                    rootId = id_bottomPayBar;
                }
            } else {
                rootId = id_bottomPay;
            }
        } else {
            rootId = id_back;
        }

        // rootId now names the first missing view; for example, if only pay is absent the message
        // names R.id.pay.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(rootId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Load the SKU list unless it is already loaded
        LiveData skuListLive = SkuListLoader.skuListResult;
        Integer status = (Integer) skuListLive.getValue();
        // Status 1 is the only value that skips loading. A null value (never requested) or any
        // other status starts a new load, with the loading dialog shown first.
        if (status == null || status != 1) {
            LoadingDialog.showIfNeeded(requireActivity());

            // The loader gets a CallbackDispatcher bound to this dialog with 1.
            CallbackDispatcher cb = new CallbackDispatcher(1, this);
            SkuListLoader.loadSkuList(cb);
        }

        UserInfo userInfo = AccountManager.getInstance().memberInfo;
        boolean isLong;
        // Without member info the coupon section stays visible; with it, the section is hidden
        // only when the expiry text equals the literal below.
        if (userInfo == null) {
            isLong = false;
        } else {
            isLong = userInfo.getVipExpireText().equals("永久会员");
        }
        if (isLong) {
            binding.coupon.setVisibility(View.GONE);
        }

        setStatusBarMode(false, binding.statusBar);
        // The shown coupon value matches the 100 that startPurchase subtracts while isDiscounted
        // is true.
        binding.couponsValue.setText("100");

        // Both service labels get the same membership text in different colours, one for the top
        // area and one for the bottom bar.
        PermissionUtils.setMembershipText(requireActivity(), binding.customServiceLabel, "#000000");
        PermissionUtils.setMembershipText(requireActivity(), binding.customServiceLabelBottom, "#EEF1F5");

        UserInfo memberInfo = AccountManager.getInstance().memberInfo;
        // Default pay method is 1 when member info exists with an empty wxUnionId. Otherwise it is
        // 2, including when member info is null.
        if (memberInfo != null && memberInfo.wxUnionId.isEmpty()) {
            payMethodLive.setValue(1);
        } else {
            payMethodLive.setValue(2);
        }

        // --- Event Listeners ---

        binding.back.setOnClickListener(new ActionClickListener(this, 0));
        // The ActionClickListener index picks the action: 0 back, 1 feedback, 2 zfb, 3 wx, 4 pay,
        // 5 bottomPay, 6 couponGet. These numbers must stay in step with that listener.
        binding.feedback.setOnClickListener(new ActionClickListener(this, 1));
        binding.zfb.setOnClickListener(new ActionClickListener(this, 2));
        binding.wx.setOnClickListener(new ActionClickListener(this, 3));
        binding.pay.setOnClickListener(new ActionClickListener(this, 4));
        binding.bottomPay.setOnClickListener(new ActionClickListener(this, 5));
        binding.couponGet.setOnClickListener(new ActionClickListener(this, 6));
        // Scroll events from the custom scroll view go to LayoutHeightListener.
        binding.scroll.setOnMyScrollListener(new LayoutHeightListener(this));

        // --- Observers ---

        LifecycleOwner owner = getViewLifecycleOwner();
        // Observers are attached after payMethodLive was set. LiveData hands its current value to
        // an observer once the view is started, so handler 1 still receives the default method.
        skuListLive.observe(owner, new LiveDataObserverAdapter(new ListResultHandler(this, 0), 8));

        LifecycleOwner owner2 = getViewLifecycleOwner();
        payMethodLive.observe(owner2, new LiveDataObserverAdapter(new ListResultHandler(this, 1), 8));

        LifecycleOwner owner3 = getViewLifecycleOwner();
        // This observer also reruns whenever updateCoupon sets the same product again after the
        // discount state flips.
        productLive.observe(owner3, new LiveDataObserverAdapter(new ListResultHandler(this, 2), 8));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending coupon ticks are cancelled before the binding is dropped; updateCoupon also
        // returns at once if binding is already null.
        handler.removeCallbacks(delayedHide);
        if (confirmOnDestroy) {
            DialogCallback callback = this.callback;
            if (callback != null) {
                callback.onConfirm();
            }
        } else {
            DialogCallback callback = this.callback;
            if (callback != null) {
                callback.onCancel();
            }
        }
        // Clearing the callback means a later view destroy of this same instance reports nothing.
        this.callback = null;
        binding = null;
    }

    public static final int defaultIndex = 0;

    /** needRetention: back may offer the retention dialog once. Show with showDialog / showDialogWithCallback. */
    public static VipDialog createDialog(boolean needRetention) {
        // needRetention travels in the arguments Bundle, so it is kept when the fragment is
        // recreated and read back in onCreate.
        VipDialog dialog = new VipDialog();
        Bundle args = new Bundle();
        args.putBoolean("needRetention", needRetention);
        dialog.setArguments(args);
        return dialog;
    }

    /** delayedHide: shows the coupon while its 30 minutes run, then hides it again. */
    public final void updateCoupon() {
        // Safe to run after the view is gone: it returns without touching views or reposting.
        if (binding == null) return;
        // The preference holds an end time in epoch milliseconds. When it is absent, the default 0
        // gives a negative remainder and an inactive coupon.
        long left = AppSettings.getPreferences().getLong("coupon_time_key", 0L) - System.currentTimeMillis();
        boolean active = left > 0;
        binding.couponGet.setVisibility(active ? View.GONE : View.VISIBLE);
        binding.couponGot.setVisibility(active ? View.VISIBLE : View.GONE);
        // The remainder is shown as minutes:seconds. For example, 754000 ms gives 754000/60000 =
        // 12 and 754000/1000 % 60 = 34, so "12:34". Minutes are not wrapped, so 90 minutes shows
        // "90:00".
        binding.couponsTip.setText(active ? String.format("%02d:%02d", left / 60000, left / 1000 % 60) : "");
        // Only a change of state touches the adapter and product, so ticks within the same state
        // just refresh the text.
        if (active != isDiscounted) {
            isDiscounted = active;
            if (adapter != null) {
                adapter.discountEnabled = active;
                adapter.notifyDataSetChanged();
            }
            // Setting the same product again makes the productLive observers run, so prices can be
            // redrawn with the new discount state.
            productLive.setValue(productLive.getValue());
        }
        // Reposted every second while active. The first call with no time left hides couponGot,
        // shows couponGet, clears the tip and stops reposting.
        if (active) handler.postDelayed(delayedHide, 1000L);
    }

}
