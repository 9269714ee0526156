/*
 * Updates the nine cover thumbnails of a PdfCoverFragment from observed values, acting as a (Any)
 * -> Unit function object. The kind fixed at construction chooses the branch on every call. Kind 0
 * treats the value as a Boolean and swaps all nine images between portrait and landscape
 * drawables. Any other kind treats the value as a Number, marks at most one item as selected and
 * shows the input fields for that style. Each binding access reads fragment.binding!! again, so a
 * call after the binding is cleared throws a NullPointerException.
 */
package app.excel.flow

import android.view.View
import com.velritec.excel2.ui.fragment.PdfCoverFragment
import com.velritec.word.excel.R

/**
 * Generic cover style listener that can handle different payload types
 * based on [kind]:
 *
 * Kind:
 * 0 – portrait flag (Boolean)
 * 1 – selected cover style (Int)
 */
class PdfCoverStyleListener(
    private val kind: Int,
    private val fragment: PdfCoverFragment
) : (Any) -> Unit {

    /** The fragment's form: (fragment, kind). */
    constructor(fragment: PdfCoverFragment, kind: Int) : this(kind, fragment)

    // Reads the fragment's binding anew on every access
    private val binding get() = fragment.binding!!

    /**
     * The value is cast without a check, so a payload of the wrong type for this kind throws
     * ClassCastException instead of being ignored.
     */
    override fun invoke(value: Any) {
        when (kind) {
            0 -> { // Portrait flag
                val isPortrait = value as Boolean
                // True selects the portrait set; item N gets cover N in either orientation, so a
                // selected index keeps pointing at the same numbered cover after a switch.
                if (isPortrait) {
                    binding.item1.setImg(R.drawable.pdf_cover_1)
                    binding.item2.setImg(R.drawable.pdf_cover_2)
                    binding.item3.setImg(R.drawable.pdf_cover_3)
                    binding.item4.setImg(R.drawable.pdf_cover_4)
                    binding.item5.setImg(R.drawable.pdf_cover_5)
                    binding.item6.setImg(R.drawable.pdf_cover_6)
                    binding.item7.setImg(R.drawable.pdf_cover_7)
                    binding.item8.setImg(R.drawable.pdf_cover_8)
                    binding.item9.setImg(R.drawable.pdf_cover_9)
                } else {
                    binding.item1.setImg(R.drawable.pdf_land_cover_1)
                    binding.item2.setImg(R.drawable.pdf_land_cover_2)
                    binding.item3.setImg(R.drawable.pdf_land_cover_3)
                    binding.item4.setImg(R.drawable.pdf_land_cover_4)
                    binding.item5.setImg(R.drawable.pdf_land_cover_5)
                    binding.item6.setImg(R.drawable.pdf_land_cover_6)
                    binding.item7.setImg(R.drawable.pdf_land_cover_7)
                    binding.item8.setImg(R.drawable.pdf_land_cover_8)
                    binding.item9.setImg(R.drawable.pdf_land_cover_9)
                }
            }
            else -> { // Selected style
                // toInt truncates, so 3.7 becomes 3; a value outside 1..9 matches no item below
                // and clears all nine selections.
                val selectedSize = (value as Number).toInt()
                // Each item is set from its own comparison, so the previously selected item is
                // cleared without being tracked.
                binding.item1.setSelect(selectedSize == 1)
                binding.item2.setSelect(selectedSize == 2)
                binding.item3.setSelect(selectedSize == 3)
                binding.item4.setSelect(selectedSize == 4)
                binding.item5.setSelect(selectedSize == 5)
                binding.item6.setSelect(selectedSize == 6)
                binding.item7.setSelect(selectedSize == 7)
                binding.item8.setSelect(selectedSize == 8)
                binding.item9.setSelect(selectedSize == 9)

                // Show only the input fields that belong to the selected style
                when (selectedSize) {
                    // This when has no else branch, so for a value outside 1..9 every field keeps
                    // the visibility left by the previous call.
                    1 -> {
                        // Only the grid is hidden; the three fields keep the visibility the
                        // previous style gave them.
                        binding.inputGrid.visibility = View.GONE
                    }
                    // Styles 2, 6 and 9 show only the first field.
                    2 -> {
                        binding.inputGrid.visibility = View.VISIBLE
                        binding.inputFirst.visibility = View.VISIBLE
                        binding.inputSecond.visibility = View.GONE
                        binding.inputThird.visibility = View.GONE
                    }
                    // Styles 3, 4 and 5 show the first and second fields.
                    3 -> {
                        binding.inputGrid.visibility = View.VISIBLE
                        binding.inputFirst.visibility = View.VISIBLE
                        binding.inputSecond.visibility = View.VISIBLE
                        binding.inputThird.visibility = View.GONE
                    }
                    4 -> {
                        binding.inputGrid.visibility = View.VISIBLE
                        binding.inputFirst.visibility = View.VISIBLE
                        binding.inputSecond.visibility = View.VISIBLE
                        binding.inputThird.visibility = View.GONE
                    }
                    5 -> {
                        binding.inputGrid.visibility = View.VISIBLE
                        binding.inputFirst.visibility = View.VISIBLE
                        binding.inputSecond.visibility = View.VISIBLE
                        binding.inputThird.visibility = View.GONE
                    }
                    6 -> {
                        binding.inputGrid.visibility = View.VISIBLE
                        binding.inputFirst.visibility = View.VISIBLE
                        binding.inputSecond.visibility = View.GONE
                        binding.inputThird.visibility = View.GONE
                    }
                    // Style 7 is the only one that shows all three fields.
                    7 -> {
                        binding.inputGrid.visibility = View.VISIBLE
                        binding.inputFirst.visibility = View.VISIBLE
                        binding.inputSecond.visibility = View.VISIBLE
                        binding.inputThird.visibility = View.VISIBLE
                    }
                    // Style 8 shows the first and third fields but hides the second.
                    8 -> {
                        binding.inputGrid.visibility = View.VISIBLE
                        binding.inputFirst.visibility = View.VISIBLE
                        binding.inputSecond.visibility = View.GONE
                        binding.inputThird.visibility = View.VISIBLE
                    }
                    9 -> {
                        binding.inputGrid.visibility = View.VISIBLE
                        binding.inputFirst.visibility = View.VISIBLE
                        binding.inputSecond.visibility = View.GONE
                        binding.inputThird.visibility = View.GONE
                    }
                }
            }
        }
    }
}
