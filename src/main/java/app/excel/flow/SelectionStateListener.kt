package app.excel.flow

import app.model.SkuInfo

/**
 * State listener for [VipFragment] that can handle
 * different observable payload types based on [kind].
 *
 * Kind:
 * 0 – updates prices and posts the countdown task when the value is 1 (Int)
 * 1 – pay option selection (Int)
 * 2 – product selection (SkuInfo)
 */
class SelectionStateListener(
    private val kind: Int,
    private val owner: VipFragment
) : (Any?) -> Unit {

    /** The order VipFragment calls it with. */
    constructor(owner: VipFragment, kind: Int) : this(kind, owner)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> { // Price refresh
                // A non-Int payload throws ClassCastException. Null or any value other than 1 does
                // nothing.
                val state = value as Int?
                if (state == 1) {
                    owner.updatePrices()
                    owner.handler.post(owner.countdownTask)
                }
            }
            1 -> { // Pay option selection
                // Anything other than 1, null included, selects option B, so exactly one option is
                // always marked.
                val selected = value as Int?
                if (selected == 1) {
                    owner.binding!!.payOptionA.isSelected = true
                    owner.binding!!.payOptionB.isSelected = false
                } else {
                    owner.binding!!.payOptionA.isSelected = false
                    owner.binding!!.payOptionB.isSelected = true
                }
            }
            else -> { // 2 or any other kind – product selection
                // A null product keeps the current marks. A product equal to none of the three
                // clears all three.
                val selectedProduct = value as SkuInfo?
                if (selectedProduct != null) {
                    owner.binding!!.lifetimeItem.f().isSelected = selectedProduct == owner.lifetimeProduct
                    owner.binding!!.yearItem.f().isSelected = selectedProduct == owner.yearProduct
                    owner.binding!!.monthItem.f().isSelected = selectedProduct == owner.monthProduct
                }
            }
        }
    }
}
