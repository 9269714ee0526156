/*
 * Fills in MineFragment's account area as a function object that is called with a login flag. An
 * updateType of 0 selects the user part: the avatar, the name and the container visibility. Any
 * other value selects the VIP part: the expiry text, the renew or upgrade label and the VIP
 * container. Both parts read the current memberInfo from AccountManager at call time instead of
 * taking it as an argument.
 */
package app.excel.flow

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import config.AppConfig as ErrorMessages
import com.bumptech.glide.Glide
import com.velritec.excel2.ui.fragment.MineFragment
import com.velritec.word.excel.R
import com.priratra.globallibs.business.AccountManager
import java.util.Date

class MineUiUpdater(
    private val fragment: MineFragment,
    private val updateType: Int
) : (Any?) -> Unit {

    companion object {
        private const val TYPE_USER_INFO = 0
    }

    /**
     * The argument must be a Boolean. Any other value, including null, throws ClassCastException
     * at this cast.
     */
    override fun invoke(loggedIn: Any?) {
        updateUi(loggedIn as Boolean)
    }

    private fun updateUi(loggedIn: Boolean) {
        when (updateType) {
            TYPE_USER_INFO -> updateUserInfoUi(loggedIn)
            else -> updateVipInfoUi(loggedIn)
        }
    }

    private fun updateUserInfoUi(loggedIn: Boolean) {
        val userAvatar = fragment.binding.userHead as ImageFilterView
        val userName = fragment.binding.username
        val memberInfo = AccountManager.getInstance().memberInfo
        // Without member info, the default avatar and the sign-up/login text are shown. A null or
        // empty avatar URL or nickname falls back to the same default on its own.
        if (memberInfo == null) {
            userAvatar.setImageResource(R.drawable.user_head)
            userName.setText(R.string.btn_sign_up_Log_in)
        } else {
            val headUrl = memberInfo.headUrl
            if (headUrl == null || headUrl.isEmpty()) {
                userAvatar.setImageResource(R.drawable.user_head)
            } else {
                Glide.with(userAvatar.context).load(headUrl).into(userAvatar)
            }
            val nickname = memberInfo.nickname
            if (nickname == null || nickname.isEmpty()) {
                userName.setText(R.string.btn_sign_up_Log_in)
            } else {
                userName.setText(nickname)
            }
        }
        // Container visibility follows only the loggedIn argument, whether or not memberInfo was
        // found.
        if (loggedIn) {
            fragment.binding.loginContainer.setVisibility(View.VISIBLE)
            fragment.binding.userContainer.setVisibility(View.VISIBLE)
        } else {
            fragment.binding.loginContainer.setVisibility(View.GONE)
            fragment.binding.userContainer.setVisibility(View.GONE)
        }
    }

    private fun updateVipInfoUi(loggedIn: Boolean) {
        if (loggedIn) {
            (fragment.binding.vipInfo as TextView).setVisibility(View.VISIBLE)
            (fragment.binding.vipName as TextView).setVisibility(View.VISIBLE)
            val memberInfo = AccountManager.getInstance().memberInfo
            val vipText: String
            val skuInfo = memberInfo.skuInfo
            if (skuInfo == null) {
                vipText = memberInfo.getVipExpireText()
            } else {
                // Both values are in seconds. expireTimeSec is multiplied back to milliseconds
                // only for formatting.
                val currentTimeSec = Date().time / 1000
                val expireTimeSec = memberInfo.vipExpireTime.toLong()
                val formattedExpireTime = app.util.DateFormatter.format(expireTimeSec * 1000)
                // 剩余超过约 5 年视为长期
                val expireText = if (expireTimeSec - currentTimeSec > 157680000L) {
                    ErrorMessages.getString(R.string.lb_long_term)
                } else {
                    formattedExpireTime
                }
                vipText = skuInfo.title + " " + ErrorMessages.getString(R.string.lb_valid_until) + ": " + expireText
            }
            (fragment.binding.vipInfo as TextView).setText(vipText)
            // Without skuInfo, the name falls back to the literal VIP while the info line uses
            // getVipExpireText.
            val vipName = skuInfo?.title ?: "VIP"
            (fragment.binding.vipName as TextView).setText(vipName)
            fragment.binding.renewButton.setText(R.string.btn_to_renew)
        } else {
            (fragment.binding.vipInfo as TextView).setVisibility(View.GONE)
            (fragment.binding.vipName as TextView).setVisibility(View.GONE)
            fragment.binding.renewButton.setText(R.string.btn_to_upgrade)
        }
        // This step runs in both the logged-in and logged-out cases. The VIP container is hidden
        // only when the expire text equals the lifetime-member string, and it stays visible when
        // memberInfo is null.
        val memberInfo = AccountManager.getInstance().memberInfo
        val isLifeTimeVip = if (memberInfo == null) {
            false
        } else {
            memberInfo.getVipExpireText() == "永久会员"
        }
        if (!isLifeTimeVip) {
            (fragment.binding.vipContainer as LinearLayout).setVisibility(View.VISIBLE)
        } else {
            (fragment.binding.vipContainer as LinearLayout).setVisibility(View.GONE)
        }
    }
}
