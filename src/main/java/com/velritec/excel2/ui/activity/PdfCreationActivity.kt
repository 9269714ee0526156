package com.velritec.excel2.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.flow.PdfViewModel
import app.pdf.DestinationChangedListener
import app.pdf.EventListener
import app.pdf.LiveDataObserverAdapter
import app.pdf.MenuClickListener
import app.pdf.PdfCreationClickListener
import app.pdf.PdfProgressReset
import com.priratra.globallibs.base.BaseActivity
import com.velritec.word.excel.R
import com.velritec.word.excel.databinding.ActivityPdfCreationBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The photo-to-PDF maker: five steps (layout, cover, photos, preview, name and quality) in one nav
 * graph over a shared PdfViewModel, which builds the PDF on the device. Optional extra "pictures"
 * (ArrayList<Uri>) starts with those photos.
 */
class PdfCreationActivity : BaseActivity() {
    lateinit var binding: ActivityPdfCreationBinding
    @JvmField var navController: NavController? = null
    @JvmField var viewModel: PdfViewModel? = null

    /** The steps in order, and the nav graph's action to each. */
    private val steps = intArrayOf(R.id.pdfLayoutFragment, R.id.pdfCoverFragment, R.id.pdfPhotoFragment, R.id.pdfPreviewFragment, R.id.pdfShareFragment)
    private val stepActions = intArrayOf(R.id.to_pdfLayoutFragment, R.id.to_pdfCoverFragment, R.id.to_pdfPhotoFragment, R.id.to_pdfPreviewFragment, R.id.to_pdfShareFragment)

    /** The same view model, under the name the Kotlin jobs use. */
    val pdfCreationViewModel: PdfViewModel get() = viewModel!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPdfCreationBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        val viewModel = ViewModelProvider(this).get(PdfViewModel::class.java)
        this.viewModel = viewModel
        intent.getParcelableArrayListExtra<Uri>("pictures")?.let { pictures ->
            if (savedInstanceState == null) viewModel.pickedUris.value = ArrayList(pictures)
        }
        val host = supportFragmentManager.findFragmentById(R.id.pdfNavHost) as NavHostFragment
        val navController = host.navController
        this.navController = navController
        NavGraphs.setGraph(
            navController, R.id.nav_pdf, steps,
            arrayOf(
                "com.velritec.excel2.ui.fragment.PdfLayoutFragment", "com.velritec.excel2.ui.fragment.PdfCoverFragment",
                "com.velritec.excel2.ui.fragment.PdfPhotoFragment", "com.velritec.excel2.ui.fragment.PdfPreviewFragment",
                "com.velritec.excel2.ui.fragment.PdfShareFragment"
            ),
            stepActions
        )
        navController.addOnDestinationChangedListener(DestinationChangedListener(this, 1))
        binding.layoutTab.setOnClickListener(PdfCreationClickListener(this, 0))
        binding.btnShare.setOnClickListener(PdfCreationClickListener(this, 1))
        binding.coverTab.setOnClickListener(PdfCreationClickListener(this, 2))
        binding.photoTab.setOnClickListener(PdfCreationClickListener(this, 3))
        binding.previewTab.setOnClickListener(PdfCreationClickListener(this, 4))
        binding.shareTab.setOnClickListener(PdfCreationClickListener(this, 5))
        binding.backButton.setOnClickListener(PdfCreationClickListener(this, 6))
        binding.nextButton.setOnClickListener(PdfCreationClickListener(this, 7))
        binding.btnSelectAll.setOnClickListener(MenuClickListener(0))
        binding.btnAddPhoto.setOnClickListener(MenuClickListener(1))
        binding.btnDelete.setOnClickListener(MenuClickListener(2))
        addListener(3, EventListener(this, 1))   // the photo grid's select-all state: the button's label
        // Any change of the settings makes a created PDF stale.
        viewModel.isPortrait.observe(this, LiveDataObserverAdapter(PdfProgressReset(this, 0)))
        viewModel.pageSizeIndex.observe(this, LiveDataObserverAdapter(PdfProgressReset(this, 1)))
        viewModel.pageModeIndex.observe(this, LiveDataObserverAdapter(PdfProgressReset(this, 2)))
        viewModel.selectionMode.observe(this, LiveDataObserverAdapter(PdfProgressReset(this, 3)))
        viewModel.pickedUris.observe(this, LiveDataObserverAdapter(PdfProgressReset(this, 4)))
        viewModel.quality.observe(this, LiveDataObserverAdapter(PdfProgressReset(this, 5)))
    }

    /**
     * Previous and the back key go one step back (share → preview → photos → cover → layout), as
     * each step's action pops to the layout; on the layout they leave the maker.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val step = steps.indexOf(navController?.currentDestination?.id ?: 0)
        if (step > 0) navController!!.navigate(stepActions[step - 1]) else super.onBackPressed()
    }

    /** The PDF of the current settings: built unless it already is (or is being built). */
    suspend fun createPdf(): File? {
        val viewModel = pdfCreationViewModel
        while (viewModel.statusState.value == 1) delay(100)
        if (viewModel.statusState.value != 2) {
            withContext(Dispatchers.Main) { viewModel.createPdf() }
        }
        return if (viewModel.statusState.value == 2) viewModel.pdfFile else null
    }

    /** The created PDF: shown in a PDF viewer. */
    fun openResult(uri: Uri) {
        openPdf(this, uri)
    }

    companion object {
        @JvmField var initMarker: Int = 0

        @JvmStatic
        fun openPdf(activity: PdfCreationActivity, uri: Uri) {
            val file = File(requireNotNull(uri.path))
            val content = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
            val view = Intent(Intent.ACTION_VIEW).setDataAndType(content, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(view, activity.pdfCreationViewModel.fileName))
        }

        /**
         * The created PDF under the chosen file name, for sharing: the view model's file when it has
         * that name already (a copy onto itself would delete it first), else a copy in the cache.
         */
        @JvmStatic
        suspend fun exportPdf(activity: PdfCreationActivity): File? {
            val pdf = activity.createPdf() ?: return null
            return withContext(Dispatchers.IO) {
                val named = File(activity.cacheDir, activity.pdfCreationViewModel.fileName + ".pdf")
                if (named.absoluteFile == pdf.absoluteFile) pdf else pdf.copyTo(named, overwrite = true)
            }
        }
    }
}
