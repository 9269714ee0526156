/*
 * Applies a value to a PdfPhotoFragment's views, and the mode decides the value's type: mode 0
 * takes a list for the fragment's adapter, mode 1 takes a number, and any other mode takes a Uri.
 * Each branch toggles visibility on the fragment's binding. Mode 0 also refills the adapter, and
 * the Uri branch also loads an image.
 */
package app.excel.flow

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.velritec.excel2.ui.fragment.PdfPhotoFragment
import kotlin.jvm.internal.Lambda
import market.ToastHolder

class PdfPhotoViewUpdater(private val fragment: PdfPhotoFragment, private val mode: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (this.mode) {
            0 -> {
                val list = value as List<Any>?
                val adapter = this.fragment.adapter
                adapter.data = list ?: ArrayList<Any>()
                // True only when the adapter has items and all of them are selected. For example,
                // 3 selected of 3 gives true, while 2 of 3 or an empty list gives false.
                val hasSelected =
                    adapter.itemCount > 0 && (adapter.selected as List<*>).size == (adapter.data as List<*>).size
                ToastHolder.setAllSelected(hasSelected)
                adapter.notifyDataSetChanged()
                if (list!!.isEmpty()) {
                    this.fragment.binding.selectedYearStyle.visibility = View.VISIBLE
                    this.fragment.binding.divider.visibility = View.GONE
                    return
                } else {
                    this.fragment.binding.selectedYearStyle.visibility = View.GONE
                    this.fragment.binding.divider.visibility = View.VISIBLE
                    return
                }
            }

            1 -> {
                val pageCount = (value as Number).toInt()
                // Only 7, 8 or 9 show selectedDayStyle, so 8 shows it and 6 or 10 hides it.
                if (pageCount == 7 || pageCount == 8 || pageCount == 9) {
                    this.fragment.binding.selectedDayStyle.visibility = View.VISIBLE
                    return
                } else {
                    this.fragment.binding.selectedDayStyle.visibility = View.GONE
                    return
                }
            }

            else -> {
                // Null shows yearStyle and hides todayStyle. Otherwise todayStyle is shown, and
                // Glide loads the Uri into it, bound to the fragment's activity.
                val pdfUri = value as Uri?
                if (pdfUri == null) {
                    this.fragment.binding.todayStyle.visibility = View.GONE
                    this.fragment.binding.yearStyle.visibility = View.VISIBLE
                    return
                } else {
                    this.fragment.binding.todayStyle.visibility = View.VISIBLE
                    this.fragment.binding.yearStyle.visibility = View.GONE
                    Glide.with(this.fragment.requireActivity())
                        .asDrawable()
                        .load(pdfUri)
                        .into(this.fragment.binding.todayStyle)
                    return
                }
            }
        }
    }
}
