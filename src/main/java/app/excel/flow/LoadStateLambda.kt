/*
 * Handles TemplateListFragment events through one Function1 whose arity field picks the branch.
 * With arity 0, the argument is a CombinedLoadStates, and its refresh state drives the loading
 * label, the spinner and the quaternary view's isRefreshing flag through AppConfig.post on the
 * activity. With any other arity, the argument is a nullable document id, and templates are
 * reloaded in the view lifecycle scope. The label collapses to zero height when loading finishes
 * and is restored to WRAP_CONTENT before a loading or error text is shown.
 */
package app.excel.flow

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import android.widget.ProgressBar
import android.widget.TextView
import databinding.FragmentListBinding
import com.velritec.word.excel.R
import config.AppConfig
import kotlinx.coroutines.launch

class LoadStateLambda(
    private val owner: TemplateListFragment,
    private val arity: Int
) : Function1<Any?, Unit> {

    /**
     * Only a collapsed label (height 0) is reset, so any other height set on it stays as it is.
     */
    private fun restoreLabelHeight() {
        val params = owner.binding.tvLoading.getLayoutParams()
        if (params.height == 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            owner.binding.tvLoading.setLayoutParams(params)
        }
    }

    override fun invoke(p1: Any?) {
        when (arity) {
            0 -> {
                val combinedLoadStates = (p1 as CombinedLoadStates)
                // This check skips the update once the fragment is detached, where requireActivity
                // would throw.
                if (owner.isAdded()) {
                    AppConfig.post(owner.requireActivity(), {
                        when (combinedLoadStates.refresh) {
                            is LoadState.Error -> {
                                restoreLabelHeight()
                                owner.binding.tvLoading.setText("Failed to load, click to retry")
                                owner.binding.progressBar.setVisibility(View.GONE)
                                // isRefreshing is cleared on Error and NotLoading but left alone
                                // on Loading, so an active refresh indicator stays on while the
                                // load runs.
                                owner.binding.quaternary.isRefreshing = false
                            }

                            is LoadState.Loading -> {
                                restoreLabelHeight()
                                owner.binding.tvLoading.setText("Loading...")
                                owner.binding.progressBar.setVisibility(View.VISIBLE)
                            }

                            is LoadState.NotLoading -> {
                                owner.binding.tvLoading.setText("Loading complete")
                                owner.binding.progressBar.setVisibility(View.GONE)
                                owner.binding.quaternary.isRefreshing = false
                                // A zero height collapses the label; a later Loading or Error state
                                // restores its height.
                                val params = owner.binding.tvLoading.getLayoutParams()
                                params.height = 0
                                owner.binding.tvLoading.setLayoutParams(params)
                            }

                            else -> {}
                        }
                    })
                }
            }
            else -> {
                // A null id goes to loadTemplates unchanged, and a non-String argument throws
                // ClassCastException.
                val documentId = p1 as String?
                owner.viewLifecycleOwner.lifecycleScope.launch {
                    owner.loadTemplates(documentId)
                }
            }
        }
    }
}

// The grid's loading label and spinner (tvLoading, progressBar in fragment_list); a list layout without
// them gets detached stand-ins so the load states change nothing on screen.
private val FragmentListBinding.tvLoading: TextView
    get() = (primary as View).findViewById(R.id.tvLoading)
        ?: TextView((primary as View).context).apply { layoutParams = android.view.ViewGroup.LayoutParams(0, 0) }

private val FragmentListBinding.progressBar: ProgressBar
    get() = (primary as View).findViewById(R.id.progressBar) ?: ProgressBar((primary as View).context)
