/*
 * Dispatches a one-argument callback by the integer kind fixed at construction, casting target and
 * p1 to the types that kind expects; a mismatch fails with ClassCastException. Kinds 4 to 15
 * resume a continuation or update an activity, dialog or fragment and return Unit. Kind 16 renders
 * a collection element as text, and any other kind returns a substring of target. The three
 * private helpers run a typed block and return Unit, so every branch yields Any?. Only kind and
 * target are kept between calls.
 */
package paging

import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import camera.core.DispatchRunnable
import com.velritec.excel2.ui.activity.EditActivity
import com.velritec.excel2.ui.activity.GuidePageActivity
import com.velritec.excel2.ui.activity.MainActivity
import com.velritec.excel2.ui.activity.PdfMergeActivity
import com.velritec.excel2.ui.activity.ViewActivity
import com.velritec.excel2.ui.fragment.PdfPreviewFragment
import com.velritec.excel2.ui.fragment.PdfShareFragment
import com.velritec.word.excel.R
import app.dialog2.EmailLoginDialog
import app.dialog2.GoogleLoginDialog
import app.dialog2.LoginDialog
import app.dialog2.PhoneLoginDialog
import app.excel.flow.DocListFragment
import androidx.paging.CombinedLoadStates
import config.AppConfig
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Lambda
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Shared callback for completion handlers, observers and UI listeners; [kind] selects the behaviour.
 */
internal class UiCallback(
    private val kind: Int,
    private val target: Any
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Resumes the suspended caller normally with Unit; p1 is ignored.
        4 -> (target as CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
        // Passes selected to the web view, then sets window flag 8192 when it is false and clears
        // it when it is true. Kind 8 applies the same flag rule to a ViewActivity window, without
        // the web view step.
        5 -> invokeBooleanUnit(p1 as Boolean) { selected ->
            val activity = target as EditActivity
            activity.webView.setVIP(selected)
            if (!selected) {
                activity.getWindow().setFlags(8192, 8192)
            } else {
                activity.getWindow().clearFlags(8192)
            }
        }
        6 -> {
            val activity = target as GuidePageActivity
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
        // Rebinds the adapter to fileInfos and redraws it, then lays out the year style views from
        // position. For example, position 0 hides the divider and shows selectedYearStyle, while
        // null or 1 show the divider. yearStyle becomes clickable and selected only for position 2
        // or more.
        7 -> {
            val position = p1 as Int?
            val activity = target as PdfMergeActivity
            activity.adapter!!.data = activity.fileInfos
            activity.adapter!!.notifyDataSetChanged()
            if (position == null || position != 0) {
                activity.binding!!.divider.setVisibility(View.VISIBLE)
                activity.binding!!.selectedYearStyle.setVisibility(View.GONE)
            } else {
                activity.binding!!.divider.setVisibility(View.GONE)
                activity.binding!!.selectedYearStyle.setVisibility(View.VISIBLE)
            }
            activity.binding!!.yearStyle.setClickable(position != null && position >= 2)
            activity.binding!!.yearStyle.setSelected(position != null && position >= 2)
            Unit
        }
        8 -> invokeBooleanUnit(p1 as Boolean) { selected ->
            if (!selected) {
                (target as ViewActivity).getWindow().setFlags(8192, 8192)
            } else {
                (target as ViewActivity).getWindow().clearFlags(8192)
            }
        }
        // Kinds 9 to 12 copy the flag onto the checkbox selection of the matching login dialog; a
        // null binding throws.
        9 -> invokeBooleanUnit(p1 as Boolean) { selected ->
            val binding = (target as EmailLoginDialog).binding!!
            binding.checkbox.isSelected = selected
        }
        10 -> invokeBooleanUnit(p1 as Boolean) { selected ->
            val binding = (target as GoogleLoginDialog).binding!!
            (binding.checkbox as ImageView).isSelected = selected
        }
        11 -> invokeBooleanUnit(p1 as Boolean) { selected ->
            val binding = (target as LoginDialog).binding!!
            (binding.checkbox as ImageView).isSelected = selected
        }
        12 -> invokeBooleanUnit(p1 as Boolean) { selected ->
            val binding = (target as PhoneLoginDialog).binding!!
            binding.checkbox.isSelected = selected
        }
        // The task is posted only while the fragment is added, because requireActivity throws when
        // the fragment has no activity; otherwise the states are dropped.
        13 -> {
            val states = p1 as CombinedLoadStates
            val fragment = target as DocListFragment
            val task = DispatchRunnable(fragment, 16, states)
            if (fragment.isAdded) {
                AppConfig.runOnActivity(fragment.requireActivity(), task)
            }
            Unit
        }
        // Statuses 1 and 3 share one layout: the list is hidden and the message shown. An empty
        // selection shows lb_data_empty in both; otherwise 3 shows lb_convert_failed and 1 shows
        // lb_loading. Status 2 loads the PDF, and any other status does nothing.
        14 -> invokeIntUnit((p1 as Number).toInt()) { status ->
            when (status) {
                3 -> {
                    val fragment = target as PdfPreviewFragment
                    (fragment.binding!!.recycler as android.view.View).setVisibility(View.GONE)
                    (fragment.binding!!.msg as TextView).setVisibility(View.VISIBLE)
                    if (fragment.viewModel.isSelectionEmpty()) {
                        (fragment.binding!!.msg as TextView).setText(R.string.lb_data_empty)
                    } else {
                        (fragment.binding!!.msg as TextView).setText(R.string.lb_convert_failed)
                    }
                }
                1 -> {
                    val fragment = target as PdfPreviewFragment
                    (fragment.binding!!.recycler as android.view.View).setVisibility(View.GONE)
                    (fragment.binding!!.msg as TextView).setVisibility(View.VISIBLE)
                    if (fragment.viewModel.isSelectionEmpty()) {
                        (fragment.binding!!.msg as TextView).setText(R.string.lb_data_empty)
                    } else {
                        (fragment.binding!!.msg as TextView).setText(R.string.lb_loading)
                    }
                }
                2 -> {
                    val fragment = target as PdfPreviewFragment
                    (fragment.binding!!.msg as TextView).setText(R.string.lb_loading)
                    try {
                        val file = fragment.viewModel.pdfFile
                        if (file != null) {
                            val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                            if (pfd != null) {
                                // If the renderer cannot be built, the descriptor is closed before
                                // rethrowing so it is not leaked. The renderer takes over the
                                // descriptor only after construction succeeds.
                                val renderer = try {
                                    PdfRenderer(pfd)
                                } catch (e: IOException) {
                                    pfd.close()
                                    throw e
                                }
                                fragment.adapter.setRenderer(renderer)
                                (fragment.binding!!.recycler as android.view.View).setVisibility(View.VISIBLE)
                                (fragment.binding!!.msg as TextView).setVisibility(View.GONE)
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        // Any failure while opening or rendering the file sets the view model
                        // status to 3. If pdfFile is null, or the open yields no descriptor, the
                        // view keeps lb_loading and the status is unchanged.
                        e.printStackTrace()
                        fragment.viewModel.statusState.value = 3
                    } catch (e: IOException) {
                        e.printStackTrace()
                        fragment.viewModel.statusState.value = 3
                    }
                }
            }
        }
        // Scales are compared for exact float equality, so only 1.0, 0.5 and 0.1 select a button;
        // any other value leaves all three unselected.
        15 -> invokeFloatUnit((p1 as Number).toFloat()) { scale ->
            val fragment = target as PdfShareFragment
            (fragment.binding!!.largeButton as TextView).setSelected(scale == 1.0f)
            (fragment.binding!!.middleButton as TextView).setSelected(scale == 0.5f)
            (fragment.binding!!.smallButton as TextView).setSelected(scale == 0.1f)
        }
        // A collection that contains itself prints "(this Collection)" instead of recursing. For
        // other elements the nullable toString is used, so null gives "null". Any kind not matched
        // above casts target to CharSequence and p1 to IntRange and returns that substring.
        16 -> if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()
        else -> (target as CharSequence).substring(p1 as IntRange)
    }

    /**
     * Each helper runs its block and returns Unit, so branches that do side effects still produce
     * the Any? result invoke needs.
     */
    private fun invokeBooleanUnit(selected: Boolean, block: (Boolean) -> Unit): Any? {
        block(selected)
        return Unit
    }

    private fun invokeIntUnit(value: Int, block: (Int) -> Unit): Any? {
        block(value)
        return Unit
    }

    private fun invokeFloatUnit(value: Float, block: (Float) -> Unit): Any? {
        block(value)
        return Unit
    }
}
