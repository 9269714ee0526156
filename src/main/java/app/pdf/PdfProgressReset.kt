/*
 * A callback that sets the view model's statusState to 0 for every kind. First it casts its
 * argument by kind: Boolean for 0, Number for 1 to 3 and for any other value but 4, and List for
 * 4. An argument of the wrong type throws ClassCastException.
 */
package app.pdf

import com.velritec.excel2.ui.activity.PdfCreationActivity

class PdfProgressReset(
    private val activity: PdfCreationActivity,
    private val kind: Int
) : (Any?) -> Unit {
    fun resetProgress(i: Int) {
        activity.pdfCreationViewModel.statusState.value = 0
    }

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val b = (arg as Boolean)
                activity.pdfCreationViewModel.statusState.value = 0
            }
            1, 2, 3 -> resetProgress((arg as Number).toInt())
            4 -> {
                val list = (arg as List<*>)
                activity.pdfCreationViewModel.statusState.value = 0
            }
            else -> {
                val f = (arg as Number).toFloat()
                activity.pdfCreationViewModel.statusState.value = 0
            }
        }
    }
}
