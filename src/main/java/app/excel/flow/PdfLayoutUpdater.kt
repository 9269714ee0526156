/*
 * Applies picked values to a PdfLayoutFragment's binding, acting as a callback whose branch is
 * fixed by the mode passed in. Mode 0 takes a Boolean that selects portrait or landscape and swaps
 * all five layout thumbnails. Other modes take a Number and hand it to updateSelection, which
 * switches on the same mode to mark one option (mode 1) or one layout.
 */
package app.excel.flow

import android.widget.TextView
import com.velritec.excel2.ui.fragment.PdfLayoutFragment
import com.velritec.excel2.ui.widget.PdfLayoutItemView
import com.velritec.word.excel.R

/**
 * A value of the wrong type for the mode fails its cast with an exception.
 */
internal class PdfLayoutUpdater(private val fragment: PdfLayoutFragment, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            MODE_MODE -> {
                // true selects portrait and shows the portrait thumbnails; false selects landscape
                // and shows the landscape ones.
                val type = value as Boolean
                val binding = fragment.binding
                (binding.portrait as PdfLayoutItemView).setSelect(type)
                (binding.landscape as PdfLayoutItemView).setSelect(!type)
                if (type) {
                    (binding.layout1 as PdfLayoutItemView).setImg(R.drawable.pdf_layout_1)
                    (binding.layout2 as PdfLayoutItemView).setImg(R.drawable.pdf_layout_2)
                    (binding.layout3 as PdfLayoutItemView).setImg(R.drawable.pdf_layout_3)
                    (binding.layout4 as PdfLayoutItemView).setImg(R.drawable.pdf_layout_4)
                    (binding.layout5 as PdfLayoutItemView).setImg(R.drawable.pdf_layout_5)
                } else {
                    (binding.layout1 as PdfLayoutItemView).setImg(R.drawable.pdf_land_layout_1)
                    (binding.layout2 as PdfLayoutItemView).setImg(R.drawable.pdf_land_layout_2)
                    (binding.layout3 as PdfLayoutItemView).setImg(R.drawable.pdf_land_layout_3)
                    (binding.layout4 as PdfLayoutItemView).setImg(R.drawable.pdf_land_layout_4)
                    (binding.layout5 as PdfLayoutItemView).setImg(R.drawable.pdf_land_layout_5)
                }
            }

            MODE_COLUMN -> {
                updateSelection((value as Number).toInt())
            }

            else -> {
                // Reached by any mode besides 0 and 1.
                updateSelection((value as Number).toInt())
            }
        }
    }

    companion object {
        private const val MODE_MODE = 0
        private const val MODE_COLUMN = 1
    }

    fun updateSelection(value: Int) {
        when(mode) {
            MODE_COLUMN -> {
                val binding = fragment.binding
                // Exactly one of option0 to option2 ends up selected for a value of 0 to 2; any
                // other value clears all three.
                binding.option0.isSelected = value == 0
                (binding.option1 as TextView).isSelected = value == 1
                (binding.option2 as TextView).isSelected = value== 2
            }

            else -> {
                // Layouts are 1-based: value 3 selects layout3 only, while 0 or anything over 5
                // selects none.
                val binding = fragment.binding
                (binding.layout1 as PdfLayoutItemView).setSelect(value == 1)
                (binding.layout2 as PdfLayoutItemView).setSelect(value == 2)
                (binding.layout3 as PdfLayoutItemView).setSelect(value == 3)
                (binding.layout4 as PdfLayoutItemView).setSelect(value == 4)
                (binding.layout5 as PdfLayoutItemView).setSelect(value == 5)
            }
        }
    }
}
