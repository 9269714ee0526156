/*
 * Opens the fragment's document read-only: it asks FileActions for a "view" URL for docUrl, then
 * adds a new DocEditorView to the binding's holder frame and opens that URL in it.
 */
package app.excel.flow

import android.widget.FrameLayout
import app.convert.FileActions
import com.priratra.globallibs.business.AccountManager
import editor.DocEditorView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DocxViewCoroutine(
    private val owner: DocViewFragment
)   {
    suspend operator fun invoke() {
        // docUrl must be set before launch, because a null value throws NullPointerException
        // inside the coroutine.
        val url = FileActions.requestFileAction(owner.docUrl!!, "view")
                        val consume: Boolean = AccountManager.getInstance().isMemberValid() == true
                        // If the fragment has lost its activity by this point, the job ends
                        // without adding an editor.
                        val activity = owner.activity ?: return
                        val editor = DocEditorView(activity)
                        (owner.binding.holder as FrameLayout).addView(editor)
                        editor.open(url, 1, "view.docx")
    }
}

/** DocViewFragment's job: open the document read-only in the web editor. */
fun launchDocxViewCoroutine(host: DocViewFragment): Job =
    host.viewLifecycleOwner.lifecycleScope.launch { DocxViewCoroutine(host)() }
