/*
 * Opens a PDF with a password; on a password failure it asks the user for a new one and calls
 * itself again with a higher count. This repeats until loading succeeds, the dialog returns null
 * or no activity is given.
 */
package app.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.convert.FileActions
import appcontext.AppContextHolder
import com.tom_roush.pdfbox.pdmodel.PDDocument as PdfDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException as PdfPasswordException
import com.velritec.word.excel.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastUtil as ToastHolder

suspend  fun openPdfWithPassword(
    file: File?,
    password: String?,
    count: Int,
    fragment: FragmentActivity?
): PdfDocument? {
    try {
        val pdf = PdfDocument.load(file, password)
        return pdf
    } catch (e: PdfPasswordException) {
        // Only a retry means the user typed a wrong password
        if (count != 0) {
            val toast = ToastHolder.currentToast
            if (toast != null) {
                toast.cancel()
            }
            // A Toast is built here only on the main thread; from any other thread the message is
            // posted to the main looper instead.
            if (Looper.getMainLooper() === Looper.myLooper()) {
                val newToast = Toast.makeText(
                    AppContextHolder.context,
                    R.string.lb_password_wrong,
                    Toast.LENGTH_SHORT
                )
                newToast.show()
                // Kept so the next failure can cancel it before showing another.
                ToastHolder.currentToast = newToast
            } else {
                Handler(Looper.getMainLooper()).post(ToastShowRunnable(R.string.lb_password_wrong, 0))
            }
        }

        if(fragment == null){
            return null
        }

        // Ask the user for the password, then try again with it
        val newPassword = FileActions.showInputDialog(fragment, R.string.lb_pdf_password, null, true, true)
        if (newPassword == null) return null

        // For example, a first call with count 0 retries with 1, so a second failure shows the
        // wrong-password toast.
        return withContext(Dispatchers.IO) {
            openPdfWithPassword(file, newPassword, count + 1, fragment)
        }
    } catch (e: IOException) {
        return null
    }
}
