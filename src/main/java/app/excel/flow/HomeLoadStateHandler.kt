package app.excel.flow

import android.view.View
import com.velritec.excel2.ui.fragment.HomeFragment
import config.AppConfig

class HomeLoadStateHandler(
    private val fragment: HomeFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Shows the empty state while the list has no rows.
                val action = Runnable {
                    fragment.binding?.noData?.visibility = if (fragment.adapter.itemCount == 0) View.VISIBLE else View.GONE
                }
                // Skipped when the fragment is detached, since requireActivity would throw then.
                if (fragment.isAdded) {
                    AppConfig.runAction(fragment.requireActivity(), action)
                }
            }
            else -> {
                // A true value hides the image. binding!! throws if the view is gone.
                if ((value as Boolean)) {
                    fragment.binding!!.imageView.visibility = View.GONE
                } else {
                    fragment.binding!!.imageView.visibility = View.VISIBLE
                }
            }
        }
    }
}
