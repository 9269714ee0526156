/*
 * Handles the taps on the VIP purchase page, with targetType choosing the action for each listener
 * instance. The product and pay-type buttons write the fragment's selectedProduct and
 * selectedPayType values, which handleSubmitOrder reads later. A submit first passes a 200 ms
 * click guard and then a 3 second payment guard, both held in shared static timestamps. It then
 * pays directly, or runs a login first when the Alipay path has no logged-in account.
 */
package app.excel.flow

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import callback.PayCallback
import click.ClickGuard
import com.priratra.globallibs.business.AccountManager
import com.priratra.globallibs.business.PayMonitorBinder
import com.priratra.globallibs.business.RequestResultCallback
import guard.ActivityGuard
import payment.PayManager as PayHelper
import app.settings.AppSettings

// ==================== Click事件监听器 ====================

class ClickActionListener(
    private val fragment: VipFragment,
    private val targetType: Int
) : View.OnClickListener {

    /**
     * These are the codes passed as targetType. Any code outside 0..6 falls through to the coupon
     * branch in onClick.
     */
    companion object {
        private const val TYPE_CLOSE = 0
        private const val TYPE_SELECT_LIFETIME = 1
        private const val TYPE_SELECT_YEAR = 2
        private const val TYPE_SELECT_MONTH = 3
        private const val TYPE_SELECT_ALIPAY = 4
        private const val TYPE_SELECT_WECHAT = 5
        private const val TYPE_SUBMIT_ORDER = 6
    }

    override fun onClick(view: View) {
        val hasLoggedIn = VipFragment.DEFAULT_INDEX
        when (targetType) {
            TYPE_CLOSE -> fragment.guideActivity?.onVipClosed()
            TYPE_SELECT_LIFETIME -> fragment.selectedProduct.value = fragment.lifetimeProduct
            TYPE_SELECT_YEAR -> fragment.selectedProduct.value = fragment.yearProduct
            TYPE_SELECT_MONTH -> fragment.selectedProduct.value = fragment.monthProduct
            // Pay type 1 is the Alipay path and 2 is the WeChat path, and handleSubmitOrder
            // branches on these values later.
            TYPE_SELECT_ALIPAY -> fragment.selectedPayType.value = 1
            TYPE_SELECT_WECHAT -> fragment.selectedPayType.value = 2
            TYPE_SUBMIT_ORDER -> handleSubmitOrder()
            else -> {
                // 记录优惠截止时间（30 分钟后）并启动倒计时
                val expireTime = System.currentTimeMillis() + 1800000
                // For a click at t ms the stored expiry is t + 1800000. It is committed before
                // countdownTask is posted to the fragment's handler.
                val editor = AppSettings.editor()
                editor.putLong("coupon_time_key", expireTime)
                editor.commit()
                fragment.handler.post(fragment.countdownTask)
            }
        }
    }

    private fun handleSubmitOrder() {
        // 200ms 内的重复点击忽略
        val now = System.currentTimeMillis()
        val allowed: Boolean
        // An ignored click leaves lastClickTime unchanged, so the window counts from the last
        // accepted click. For example, if a click is accepted at 1000, one at 1150 is dropped and
        // one at 1200 passes.
        if (now - ClickGuard.lastClickTime >= 200L) {
            ClickGuard.lastClickTime = now
            allowed = true
        } else {
            allowed = false
        }
        if (!allowed) return
        if (PayMonitorBinder.instance == null) {
            PayMonitorBinder.instance = PayMonitorBinder()
        }
        // The shared monitor is created once and then rebound on every accepted click, even when
        // the checks below return early.
        PayMonitorBinder.instance!!.bindLifecycle(fragment.viewLifecycleOwner.lifecycle)
        val currentType = fragment.selectedPayType.value ?: return
        val sku = fragment.selectedProduct.value ?: return
        // When the discount applies, the price is realPrice minus discountAmount. For example, 68
        // and 10 give the price string "58.0".
        val adjustedPrice = if (fragment.useDiscount && sku.realPrice >= fragment.countdownSeconds) {
            sku.realPrice - fragment.discountAmount.toFloat()
        } else {
            sku.realPrice
        }
        val callback = PayCallback(currentType, 1, fragment)
        val payHelper = PayHelper.getInstance()
        val activity = fragment.requireActivity() as AppCompatActivity
        val price = adjustedPrice.toString()
        val skuId = sku.id.toString()
        if (ActivityGuard.isBlocked(activity)) return
        // 3 秒内不重复发起支付
        val payTime = System.currentTimeMillis()
        // lastPayTime moves only once every earlier check has passed, so a blocked activity or a
        // missing selection never starts the 3 second window.
        if ((payTime - ActivityGuard.lastPayTime).toFloat() < 3000f) return
        ActivityGuard.lastPayTime = payTime
        if (currentType == 2) {
            payHelper.pay(activity, 2, price, skuId, null, callback)
        } else if (AccountManager.getInstance().isLoggedIn()) {
            payHelper.pay(activity, PayHelper.PAY_ALIPAY, price, skuId, null, callback)
        } else {
            AccountManager.getInstance()
                .uuidLogin(RequestResultCallback(payHelper, activity, price, skuId, callback))
        }
    }

}
