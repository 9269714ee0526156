/*
 * Reacts to a value for HomeFragment: kind 0 schedules a DelayedAction through AppConfig, and
 * other kinds hide the image view on true and show it on false.
 */
package app.excel.flow

import android.view.View
import com.velritec.excel2.ui.fragment.HomeFragment
import textinput.DelayedAction
import config.AppConfig

class HomeLoadStateHandler(
    private val fragment: HomeFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val action = DelayedAction(3, fragment)
                // requireActivity throws when the fragment is detached, so the action is skipped
                // in that case.
                if (fragment.isAdded) {
                    AppConfig.runAction(fragment.requireActivity(), action)
                }
            }
            else -> {
                if ((value as Boolean)) {
                    // The non-null assertion throws if the view binding is already cleared.
                    fragment.binding!!.imageView.visibility = View.GONE
                } else {
                    fragment.binding!!.imageView.visibility = View.VISIBLE
                }
            }
        }
    }
}
