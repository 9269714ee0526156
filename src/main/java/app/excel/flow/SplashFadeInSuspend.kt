package app.excel.flow

import android.view.View
import android.widget.ImageView
import app.flow.SkuListLoader
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Alpha is reset to 0 before animating, so each call fades from transparent over 500 ms.
 */
suspend fun VipFragment.`fadeInSplash`() {
    // 延迟 1.5 秒后淡入显示
    delay(1500)
    (binding.splashImage as ImageView).visibility = View.VISIBLE
    (binding.splashImage as ImageView).alpha = 0f
    (binding.splashImage as ImageView).animate()
        .alpha(1f)
        .setDuration(500)
}

/**
 * VipFragment's job: load the plans (SkuListLoader; its result 1 makes the page fill in the prices and
 * start the coupon countdown), then fade the close button in after a moment.
 */
fun launchVipFragmentJob(host: VipFragment): Job = host.viewLifecycleOwner.lifecycleScope.launch {
    SkuListLoader.loadSkuList(null)
    host.fadeInSplash()
}
