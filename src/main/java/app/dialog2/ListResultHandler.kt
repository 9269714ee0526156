/*
 * One function object handles updates for VipDialog, and its `kind` selects the handler. Kind 0
 * fills the SKU grid once the value 1 arrives. Kind 1 moves the selection between two option
 * views. Any other kind shows the price and title of the SKU it receives.
 */
package app.dialog2

import androidx.recyclerview.widget.GridLayoutManager
import com.velritec.word.excel.R
import com.priratra.globallibs.business.SkuManager
import app.model.SkuInfo
import app.filelist.VipAdapter
import config.AppConfig

class ListResultHandler(
    val owner: VipDialog,
    val kind: Int
) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val show = value as Int?
                if (show != null && show == 1) {
                    // 构造前三个 SKU
                    val ids = AppConfig.skuIds
                    val skuList = ArrayList<SkuInfo>()
                    // This needs AppConfig.skuIds to hold at least three entries, and each of them
                    // must resolve in SkuManager, otherwise the `!!` throws.
                    for (i in 0..2) {
                        val skuId = ids[i]
                        val skuInfo = SkuManager.getInstance().getSku(skuId)!!
                        skuList.add(skuInfo)
                    }

                    // 设置适配器
                    val listener = LayoutHeightListener(owner)
                    // The adapter is stored on the owner before it is attached, because the grid
                    // and the later items assignment both read owner.adapter.
                    owner.adapter = VipAdapter(listener)
                    val binding = owner.binding!!
                    binding.recyclerView.apply {
                        layoutManager = GridLayoutManager(owner.requireContext(), 3)
                        adapter = owner.adapter
                    }
                    owner.adapter.items = skuList
                    // The new list replaces the adapter's items in one step, and
                    // notifyDataSetChanged redraws all three cells.
                    owner.adapter.notifyDataSetChanged()

                    // 禁用动画并添加分割间距
                    binding.recyclerView.itemAnimator = null
                    val dp10 = owner.resources.getDimensionPixelSize(R.dimen.dp_10)
                    binding.recyclerView.addItemDecoration(SpacingItemDecoration(dp10, 0))

                    // delayedHide is posted to the owner's handler, so it runs after the current
                    // layout pass and not inline.
                    owner.handler.post(owner.delayedHide)
                }
            }

            1 -> {
                val option = value as Int?
                if (option == null || option != 1) {
                    owner.binding!!.optionFirst.isSelected = false
                    owner.binding!!.optionSecond.isSelected = true
                } else {
                    owner.binding!!.optionFirst.isSelected = true
                    owner.binding!!.optionSecond.isSelected = false
                }
            }

            else -> {
                val sku = value as SkuInfo?
                if (sku != null) {
                    // A discounted SKU priced at 100 or more loses 100. For example, 298.0 becomes
                    // 198, while 68.0 stays 68 because it is under the threshold.
                    val priceDrop = owner.isDiscounted && sku.realPrice >= 100.0f
                    val finalPrice = if (priceDrop) sku.realPrice - 100 else sku.realPrice
                    owner.binding!!.run {
                        // toInt truncates, so a final price of 99.9 is shown as 99 on the button
                        // and in the price text.
                        buyButton.text = "立即购买 ¥${finalPrice.toInt()}"
                        priceText.text = finalPrice.toInt().toString()
                        selectedText.text = "已选${sku.title}"
                    }
                }
            }
        }
    }
}
