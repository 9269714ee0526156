/*
 * Builds a PDF from picked pictures and entered text, keeps the screen's choices as view-model
 * state, and writes the result to the app's cache directory. createPdf drives each run. It loads
 * an embedded font into a new document, and selectionMode then picks an optional leading page: a
 * title page, a header page, or one of six photo layouts A–F that take the first picture and, for
 * D–F, a logo from pickedUri. After that, pageModeIndex spreads the remaining pictures over pages
 * that hold one, two or four each. Every page comes from createPageSize, so pageSizeIndex and
 * isPortrait shape all of them, and every picture is sized from bounds read through the content
 * resolver before it is loaded through Glide with the quality value. statusState publishes
 * progress and outcome, and pdfFile points at the written file.
 */
package app.flow

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.filepicker.FileUtils
import appcontext.AppContextHolder
import config.AppConfig
import com.bumptech.glide.Glide
import com.velritec.word.excel.R
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream as PdfCanvas
import com.tom_roush.pdfbox.pdmodel.PDDocument as PdfDocument
import com.tom_roush.pdfbox.pdmodel.PDPage as PdfImagePage
import com.tom_roush.pdfbox.pdmodel.font.PDFont as PdfFont
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle as PageSize
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject as ImageBitmap
import pdf.measureWidth
import pdf.newLineAt
import pdf.size
import state.PickerHost
import java.io.File
import java.io.IOException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The drawing methods read the text and choice fields at the moment each page is drawn rather than
 * copying them when createPdf starts.
 */
class PdfViewModel: ViewModel() {

    /**
     * createPdf assigns this once both drawing stages have finished and before the save, so it
     * holds the cache file even when the run then ends with status 3. It is null if creating the
     * file threw.
     */
    var pdfFile: File? = null

    /**
     * When its value is anything but true, createPageSize swaps the page's width and height,
     * giving landscape.
     */
    val isPortrait = PickerHost( true)

    /**
     * 0 picks A4, 1 picks A3, 2 picks A5; any other value falls back to A4 in createPageSize.
     */
    val pageSizeIndex = PickerHost( 0)


    /**
     * Chooses how createPdf lays out the pictures left after the leading page: 1 one per page
     * filling it, 2 one per page with a 10% margin, 3 two stacked, 4 two side by side, 5 four per
     * page. Any other value makes the run end with status 3.
     */
    val pageModeIndex = PickerHost(1)

    /**
     * drawTitle draws this at size 60; the centred layouts measure it at that size to centre it.
     */
    var titleText: String = ""
    /**
     * drawSubtitle draws this at size 40; drawHeader and layout A centre it using that size.
     */
    var subtitleText: String = ""
    /**
     * Only layouts D and E draw this, at size 30, beside where the logo goes; it is drawn even
     * when there is no logo.
     */
    var footerText: String = ""

    /**
     * Picks the leading page in createPdf: 2 a centred title, 3 the header page, 4 to 9 layouts A
     * to F. Any other value, including 1, adds no leading page.
     */
    val selectionMode = PickerHost( 1)


    /**
     * The single picture that layouts D, E and F use as the logo; null leaves the logo out.
     */
    val pickedUri = MutableLiveData<Uri?>()


    /**
     * The ordered pictures for the PDF. createPdf copies this list before drawing, so when a
     * layout removes the first entry, this list is not changed.
     */
    @JvmField val pickedUris = MutableLiveData<ArrayList<Uri>>(ArrayList())


    /**
     * Base name of the output file. createPdf appends .pdf, and uses the current time in
     * milliseconds when this is empty.
     */
    var fileName: String = AppConfig.getString(R.string.btn_pdf_creation)


    /**
     * The scale passed to every picture load. It is read with a cast to Float, so it must hold a
     * Float when a run starts.
     */
    val quality = PickerHost( 1.0f)

    // 1: working, 2: saved, 3: failed
    val statusState = PickerHost( 0)

    /**
     * Falls back to an empty list while the LiveData holds null, so callers never get null.
     */
    fun getPickedUris(): List<Uri> { return pickedUris.value ?: ArrayList() }

    /** A new list holding the picked pictures (the photo step appends to it and posts it back). */
    fun copyPickedUris(): ArrayList<Uri> = ArrayList(getPickedUris())


    /**
     * True only in mode 1 with no pictures. A run started in this state adds no page and so ends
     * with status 3, because every other selection mode adds a page and the page modes add pages
     * only for pictures.
     */
    fun isSelectionEmpty(): Boolean {
        return selectionMode.value == 1 && getPickedUris().isEmpty()
    }

    /**
     * Picture loading and text drawing that need no view-model state.
     */
    companion object {
        /**
         * Loads the picture through Glide with a circular crop for doc; only the logo step of
         * layouts D–F calls it. suspendCoroutine keeps the caller suspended until BitmapTarget,
         * which receives the continuation, resumes it, so the image or null comes from there.
         * Glide's into() must run on the main thread, which createPdf ensures before any drawing
         * starts.
         */
        suspend fun loadBitmap(doc: PdfDocument, uri: Uri, scale: Float): ImageBitmap? {
            return suspendCoroutine { cont ->
                Glide.with(AppContextHolder.context)
                    .asBitmap()
                    .load(uri)
                    .circleCrop()
                    .into(BitmapTarget(doc, scale,cont,0))
            }
        }
        /**
         * Same as loadBitmap but without the crop, and with the other BitmapTarget flag. Every
         * layout and grid uses it for the pictures themselves; a null result makes the caller
         * close its canvas and return false.
         */
        suspend fun loadBitmapScaled(doc: PdfDocument, uri: Uri, scale: Float): ImageBitmap? {
            return suspendCoroutine { cont ->
                Glide.with(AppContextHolder.context)
                    .asBitmap()
                    .load(uri)
                    .into(BitmapTarget(doc, scale,cont,1))
            }
        }
        /**
         * Writes one line of text. The font and size are set before beginText, and each call opens
         * and closes its own text object, so the stream is back outside a text object when the
         * caller draws the next image or text.
         */
        fun drawText(canvas: PdfCanvas, text: String, size: Float, pdfX: Float, y: Float,  font: PdfFont) {
            canvas.setFont(font, size)
            canvas.beginText()
            canvas.newLineAt(pdfX, y)  
            canvas.showText(text)
            canvas.endText()
        }
    }

    /**
     * Adds a page with the title centred at 80% of the page height and the subtitle centred at
     * 30%. PDF coordinates grow upward from the bottom edge, so the title sits above the subtitle.
     * Centring subtracts the text's width from the page width and halves what is left.
     */
    fun drawHeader(doc: PdfDocument, font: PdfFont) {
        val page = createPageSize()
        doc.addPage(page)
        val canvas = PdfCanvas(doc, page)
        val width = page.size.width
        val height = page.size.height
        // The measured width is treated as thousandths of the font size, so multiplying by 60 and
        // dividing by 1000 gives the title's width in page units at size 60. For example, a
        // measure of 5000 gives 300, and on a 595-wide page the title then starts at (595 - 300) /
        // 2 = 147.5.
        val titleWidth = (font.measureWidth(titleText)) * 60 / 1000
        drawTitle(canvas, x=(width - titleWidth) * 0.5f, y=height * 0.8f,font)
        // The same rule at the subtitle's size of 40; the factor must match the size drawSubtitle
        // uses.
        val subtitleWidth = (font.measureWidth(subtitleText)) * 40 / 1000
        drawSubtitle(canvas, x=(width - subtitleWidth) * 0.5f, y=height * 0.3f,font)
        // Closing the stream finishes this page's content before the next page is built or the
        // document is saved.
        canvas.close()
    }

    /**
     * Adds one page with the centred title and subtitle near the top and, below them, the first
     * picture of pickedUris. It removes that picture from the list, so the page-mode stage starts
     * at the second one. Returns true when the list is empty (a text-only page) and false when the
     * picture's bounds or image cannot be read; the canvas is closed on every exit.
     */
    suspend fun drawPhotoLayoutA(doc: PdfDocument, pickedUris: ArrayList<Uri>, font: PdfFont): Boolean {
        val page = createPageSize()
        doc.addPage(page)
        val canvas = PdfCanvas(doc, page)
        val width = page.size.width
        val height = page.size.height
        val titleWidth = (font.measureWidth(titleText)) * 60 / 1000
        drawTitle(canvas, x=(width - titleWidth) * 0.5f, y=height * 0.9f,font)
        val subtitleWidth = (font.measureWidth(subtitleText)) * 40 / 1000
        drawSubtitle(canvas, x=(width - subtitleWidth) * 0.5f, y=height * 0.8f,font)

        // With no pictures the page keeps only its text and still counts as success.
        if (pickedUris.isEmpty()) {
            canvas.close()
            return true
        }
        // Removing the first entry instead of just reading it is what keeps this picture out of
        // the page-mode stage in createPdf.
        var uri = pickedUris.removeAt(0)
        var options: BitmapFactory.Options? = null
        try {
            // inJustDecodeBounds makes decodeStream read only the image header and fill outWidth
            // and outHeight without allocating pixels, so sizing costs little before the full
            // load.
            options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            AppContextHolder.context.contentResolver.openInputStream(uri)?.let { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
                inputStream.close()
            } ?: run {
                // openInputStream returned null, so there are no bounds to size the picture by;
                // this is treated like a read error.
                options = null
            }
        } catch (e: IOException) {
            options = null
        }
        // The page stays in the document, but createPdf sees false and ends the run without
        // saving.
        if (options == null) {
            canvas.close()
            return false
        }

        // Pixel sizes are compared directly with page units; a picture smaller than the box keeps
        // its pixel count as its size on the page.
        var originalWidth= options.outWidth.toFloat()
        var originalHeight = options.outHeight.toFloat()
        val maxWidth = width.toFloat()
        // The picture may use the full page width and up to 80% of the page height.
        val maxHeight = height * 0.8f

        var displayWidth = originalWidth
        var displayHeight =  originalHeight
        // Only a picture larger than the box is shrunk. It is divided by the larger of the two
        // ratios, so both sides fit and the aspect ratio is kept. Example on A4 portrait (about
        // 595 by 842, box 595 by 674): a 4000 by 3000 picture gives ratios 6.72 and 4.45, so width
        // wins and the picture becomes 595 by about 446.
        if (originalWidth > maxWidth || originalHeight > maxHeight) {
            val widthRatio = originalWidth / maxWidth
            val heightRatio = originalHeight / maxHeight
            if (widthRatio > heightRatio) {
                displayWidth = maxWidth
                displayHeight = originalHeight / widthRatio
            } else {
                displayHeight = maxHeight
                displayWidth = originalWidth / heightRatio
            }
        }
        // Shrinking both sides by 10% leaves a margin; the 4000 by 3000 example ends near 536 by
        // 402.
        displayWidth *= 0.9f
        displayHeight *= 0.9f
        // Centred across the page with its middle at 40% of the height. The tallest allowed box is
        // 0.9 × 0.8 = 72% of the height, so its top stays at or below 76%, under the subtitle. The
        // example's bottom-left corner lands near x 30, y 136.
        val x = (width * 0.5f) - (displayWidth * 0.5f)
        val y = (height * 0.4f) - (displayHeight * 0.5f)


        // The quality value is read separately for each picture, at load time.
        val scale = quality.value as Float

        val bitmap = loadBitmapScaled(doc, uri,scale)
        if (bitmap == null) {
            canvas.close()
            return false
        }
        // Passing a width and height makes the picture fill exactly the display box, whatever
        // pixel size the loaded image has.
        canvas.drawImage(bitmap, x, y, displayWidth, displayHeight)

        canvas.close()
        return true
    }

    /**
     * Puts the title at the top left and the subtitle near the bottom left. The first picture,
     * removed from pickedUris, is fitted to the full width by 70% of the height and centred on the
     * page, with no 10% shrink. The return and close rules are the same as for layout A.
     */
    suspend fun drawPhotoLayoutB(doc: PdfDocument, pickedUris: ArrayList<Uri>, font: PdfFont): Boolean {
        val page = createPageSize()
        doc.addPage(page)
        val canvas = PdfCanvas(doc, page)
        val width = page.size.width
        val height = page.size.height

        drawTitle(canvas, x=width*0.1f, y=height * 0.9f,font)

        // 10% of the height less 40 units puts the subtitle near the bottom edge: on A4 portrait
        // that is about 84 - 40 = 44.
        drawSubtitle(canvas, x=width*0.1f, y=height * 0.1f -40f,font)

        if (pickedUris.isEmpty()) {
            canvas.close()
            return true
        }
        var uri = pickedUris.removeAt(0)
        var options: BitmapFactory.Options? = null
        try {
            options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            AppContextHolder.context.contentResolver.openInputStream(uri)?.let { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
                inputStream.close()
            } ?: run {
                options = null
            }
        } catch (e: IOException) {
            options = null
        }
        if (options == null) {
            canvas.close()
            return false
        }

        var originalWidth= options.outWidth.toFloat()
        var originalHeight = options.outHeight.toFloat()
        val maxWidth = width.toFloat()
        // 70% of the height, centred at 50%, spans 15% to 85% at most, which stays below the title
        // at 90%.
        val maxHeight = height * 0.7f

        var displayWidth = originalWidth
        var displayHeight =  originalHeight
        if (originalWidth > maxWidth || originalHeight > maxHeight) {
            val widthRatio = originalWidth / maxWidth
            val heightRatio = originalHeight / maxHeight
            if (widthRatio > heightRatio) {
                displayWidth = maxWidth
                displayHeight = originalHeight / widthRatio
            } else {
                displayHeight = maxHeight
                displayWidth = originalWidth / heightRatio
            }
        }

        // Without the 0.9 shrink used elsewhere, a picture that hits the width limit spans the
        // page from edge to edge.
        val x = (width * 0.5f) - (displayWidth * 0.5f)
        val y = (height * 0.5f) - (displayHeight * 0.5f)
        val scale = quality.value as Float
        val bitmap = loadBitmapScaled(doc, uri,  scale)
        if (bitmap == null) {
            canvas.close()
            return false
        }
        canvas.drawImage(bitmap, x, y, displayWidth, displayHeight)
        canvas.close()
        return true
    }

    /**
     * Puts the centred title at 80% of the height and no subtitle. The first picture, removed from
     * pickedUris, is fitted to full width by 70% of the height, shrunk by 10% and centred at 35%
     * of the height. The return and close rules are the same as for layout A.
     */
    suspend fun drawPhotoLayoutC(doc: PdfDocument, pickedUris: ArrayList<Uri>, font: PdfFont): Boolean {
        val page = createPageSize()
        doc.addPage(page)
        val canvas = PdfCanvas(doc, page)
        val width = page.size.width
        val height = page.size.height

        val titleWidth = (font.measureWidth(titleText)) * 60 / 1000
        drawTitle(canvas, x=(width - titleWidth) * 0.5f, y=height * 0.8f,font)

        if (pickedUris.isEmpty()) {
            canvas.close()
            return true
        }
        var uri = pickedUris.removeAt(0)
        var options: BitmapFactory.Options? = null
        try {
            options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            AppContextHolder.context.contentResolver.openInputStream(uri)?.let { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
                inputStream.close()
            } ?: run {
                options = null
            }
        } catch (e: IOException) {
            options = null
        }
        if (options == null) {
            canvas.close()
            return false
        }

        var originalWidth= options.outWidth.toFloat()
        var originalHeight = options.outHeight.toFloat()
        val maxWidth = width.toFloat()
        val maxHeight = height * 0.7f
        var displayWidth = originalWidth
        var displayHeight =  originalHeight
        if (originalWidth > maxWidth || originalHeight > maxHeight) {
            val widthRatio = originalWidth / maxWidth
            val heightRatio = originalHeight / maxHeight
            if (widthRatio > heightRatio) {
                displayWidth = maxWidth
                displayHeight = originalHeight / widthRatio
            } else {
                displayHeight = maxHeight
                displayWidth = originalWidth / heightRatio
            }
        }

        displayWidth *= 0.9f
        displayHeight *= 0.9f

        val x = (width * 0.5f) - (displayWidth * 0.5f)
        // The tallest box is 0.9 × 0.7 = 63% of the height, so with the middle at 35% the top
        // reaches at most 66.5%, below the title at 80%.
        val y = (height * 0.35f) - (displayHeight * 0.5f)

        val scale = quality.value as Float
        val bitmap = loadBitmapScaled(doc, uri, scale)
        if (bitmap == null) {
            canvas.close()
            return false
        }
        canvas.drawImage(bitmap, x, y, displayWidth, displayHeight)

        canvas.close()
        return true
    }

    /**
     * Puts the title and subtitle at the left near the top and the first picture, removed from
     * pickedUris, in the middle. At the bottom left it draws an optional 60 by 60 logo from
     * logoUri, followed by the footer. Unlike layouts A–C, an empty picture list does not end the
     * page early: the logo and footer are still drawn. Returns false if the picture or the logo
     * cannot be read or loaded.
     */
    suspend fun drawPhotoLayoutD(doc: PdfDocument,  logoUri: Uri?, pickedUris: ArrayList<Uri>, font: PdfFont): Boolean {
        val page = createPageSize()
        doc.addPage(page)
        val canvas = PdfCanvas(doc, page)
        val width = page.size.width
        val height = page.size.height

        drawTitle(canvas, x =width*0.1f, y=height * 0.9f,font)

        drawSubtitle(canvas, x=width*0.1f, y=height * 0.8f,font)

        if (pickedUris.isNotEmpty()) {
            var uri = pickedUris.removeAt(0)
            var options: BitmapFactory.Options? = null
            try {
                options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                AppContextHolder.context.contentResolver.openInputStream(uri)?.let { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                    inputStream.close()
                } ?: run {
                    options = null
                }
            } catch (e: IOException) {
                options = null
            }
            if (options == null) {
                canvas.close()
                return false
            }

            var originalWidth= options.outWidth.toFloat()
            var originalHeight = options.outHeight.toFloat()
            val maxWidth = width.toFloat()
            // The box is half the height, shrunk by 10% and centred at 45%, so the picture spans
            // at most 22.5% to 67.5% of the height. That keeps it clear of the subtitle at 80% and
            // the footer row at 5%.
            val maxHeight = height * 0.5f

            var displayWidth = originalWidth
            var displayHeight =  originalHeight
            if (originalWidth > maxWidth || originalHeight > maxHeight) {
                val widthRatio = originalWidth / maxWidth
                val heightRatio = originalHeight / maxHeight
                if (widthRatio > heightRatio) {
                    displayWidth = maxWidth
                    displayHeight = originalHeight / widthRatio
                } else {
                    displayHeight = maxHeight
                    displayWidth = originalWidth / heightRatio
                }
            }

            displayWidth *= 0.9f
            displayHeight *= 0.9f
            val x = (width * 0.5f) - (displayWidth * 0.5f)
            val y = (height * 0.45f) - (displayHeight * 0.5f)

            val scale = quality.value as Float
            val bitmap = loadBitmapScaled(doc, uri, scale)
            if (bitmap == null) {
                canvas.close()
                return false
            }
            canvas.drawImage(bitmap, x, y, displayWidth, displayHeight)
        }
        // The logo's bounds are read only to check that it can be opened; its size on the page is
        // fixed at 60 by 60 whatever its shape.
        if (logoUri != null) {
            var options: BitmapFactory.Options? = null
            try {
                options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                AppContextHolder.context.contentResolver.openInputStream(logoUri)?.let { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                    inputStream.close()
                } ?: run {
                    options = null
                }
            } catch (e: IOException) {
                options = null
            }
            if (options == null) {
                canvas.close()
                return false
            }
            val scale = quality.value as Float
            // loadBitmap, not loadBitmapScaled, so the logo gets Glide's circular crop.
            val logo = loadBitmap(doc, logoUri, scale) ?: run {
                canvas.close()
                return false
            }
            val logoHeight = 60f
            var logoWidth = 60f
            // The logo's bottom-left corner sits at 10% of the width and 5% of the height.
            canvas.drawImage(logo, width * 0.1f,  height * 0.05f, logoWidth, logoHeight)
        }
        val footerFontSize = 30f
        val footer = footerText
        // The footer starts 70 units right of the logo's left edge, which is 10 units past the
        // logo's 60-unit width, and 15 units higher than the logo's bottom.
        drawText(canvas, footer, footerFontSize, width*0.1f +70f,  height * 0.05f+15f, font)
        canvas.close()
        return true
    }

    /**
     * Like layout D but without a subtitle. The title is at the top left, and the first picture,
     * removed from pickedUris, is centred on the page at up to 60% of the height with no 10%
     * shrink. The optional logo and the footer go at the bottom left.
     */
    suspend fun drawPhotoLayoutE(doc: PdfDocument, logoUri: Uri?, pickedUris: ArrayList<Uri>, font: PdfFont): Boolean {
        val page = createPageSize()
        doc.addPage(page)
        val canvas = PdfCanvas(doc, page)
        val width = page.size.width
        val height = page.size.height

        val title = titleText
        val titleFontSize = 60f
        // Same text and size that drawTitle would use, drawn at the left edge margin.
        drawText(canvas, title, titleFontSize, width*0.1f, height * 0.9f, font)

        if (pickedUris.isNotEmpty()) {
            var uri = pickedUris.removeAt(0)
            var options: BitmapFactory.Options? = null
            try {
                options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                AppContextHolder.context.contentResolver.openInputStream(uri)?.let { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                    inputStream.close()
                } ?: run {
                    options = null
                }
            } catch (e: IOException) {
                options = null
            }
            if (options == null) {
                canvas.close()
                return false
            }

            var originalWidth= options.outWidth.toFloat()
            var originalHeight = options.outHeight.toFloat()
            val maxWidth = width.toFloat()
            // 60% of the height, centred at 50%, spans 20% to 80% at most, leaving room for the
            // footer row near 5% and the title at 90%.
            val maxHeight = height * 0.6f

            var displayWidth = originalWidth
            var displayHeight =  originalHeight
            if (originalWidth > maxWidth || originalHeight > maxHeight) {
                val widthRatio = originalWidth / maxWidth
                val heightRatio = originalHeight / maxHeight
                if (widthRatio > heightRatio) {
                    displayWidth = maxWidth
                    displayHeight = originalHeight / widthRatio
                } else {
                    displayHeight = maxHeight
                    displayWidth = originalWidth / heightRatio
                }
            }
            val x = (width * 0.5f) - (displayWidth * 0.5f)
            val y = (height * 0.5f) - (displayHeight * 0.5f)
            val scale = quality.value as Float
            val bitmap = loadBitmapScaled(doc, uri, scale)
            if (bitmap == null) {
                canvas.close()
                return false
            }
            canvas.drawImage(bitmap, x, y, displayWidth, displayHeight)
        }
        if (logoUri != null) {
            var options: BitmapFactory.Options? = null
            try {
                options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                AppContextHolder.context.contentResolver.openInputStream(logoUri)?.let { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                    inputStream.close()
                } ?: run {
                    options = null
                }
            } catch (e: IOException) {
                options = null
            }
            if (options == null) {
                canvas.close()
                return false
            }
            val scale = quality.value as Float
            val logo = loadBitmap(doc, logoUri, scale) ?: run {
                canvas.close()
                return false
            }
            val logoHeight = 60f
            val logoWidth = 60f
            canvas.drawImage(logo, width * 0.1f,  height * 0.05f, logoWidth, logoHeight)
        }
        val footerFontSize = 30f
        val footer = footerText
        drawText(canvas, footer, footerFontSize, width*0.1f +70f,  height * 0.05f+15f, font)
        canvas.close()
        return true
    }

    /**
     * Puts a centred title at 67% of the height and the first picture, removed from pickedUris, on
     * the bottom edge. An optional 100 by 100 circular logo is centred at 80% of the height. There
     * is no subtitle and no footer.
     */
    suspend fun drawPhotoLayoutF(doc: PdfDocument,  logoUri: Uri?, pickedUris: ArrayList<Uri>, font: PdfFont): Boolean {
        val page = createPageSize()
        doc.addPage(page)
        val canvas = PdfCanvas(doc, page)
        val width = page.size.width
        val height = page.size.height

        val title = titleText
        val titleFontSize = 60f
        // Same width rule as drawHeader, in float arithmetic: size 60 times the measure, divided
        // by 1000.
        val titleWidth = font.measureWidth(title) * titleFontSize / 1000f
        drawText(canvas,title,titleFontSize, (width - titleWidth) * 0.5f,  height* 0.67f, font)

        if (pickedUris.isNotEmpty()) {
            var uri = pickedUris.removeAt(0)
            var options: BitmapFactory.Options? = null
            try {
                options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                AppContextHolder.context.contentResolver.openInputStream(uri)?.let { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                    inputStream.close()
                } ?: run {
                    options = null
                }
            } catch (e: IOException) {
                options = null
            }
            if (options == null) {
                canvas.close()
                return false
            }
            var originalWidth= options.outWidth.toFloat()
            var originalHeight = options.outHeight.toFloat()
            val maxWidth =width.toFloat()
            val maxHeight = height *0.6f

            var displayWidth = originalWidth
            var displayHeight =  originalHeight
            if (originalWidth > maxWidth || originalHeight > maxHeight) {
                val widthRatio = originalWidth / maxWidth
                val heightRatio = originalHeight / maxHeight
                if (widthRatio > heightRatio) {
                    displayWidth = maxWidth
                    displayHeight = originalHeight / widthRatio
                } else {
                    displayHeight = maxHeight
                    displayWidth = originalWidth / heightRatio
                }
            }

            val x = (width * 0.5f) - (displayWidth * 0.5f)
            // The picture rests on the bottom edge. At its tallest, 60% of the height with no
            // shrink, it ends just below the title at 67%.
            val y = 0f

            val scale = quality.value as Float
            val bitmap = loadBitmapScaled(doc, uri,  scale)
            if (bitmap == null) {
                canvas.close()
                return false
            }
            canvas.drawImage(bitmap, x, y, displayWidth, displayHeight)
        }
        // Without a logo the page is complete and counts as success.
        if (logoUri ==null) {
            canvas.close()
            return true
        }
        var options: BitmapFactory.Options? = null
        try {
            options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            AppContextHolder.context.contentResolver.openInputStream(logoUri)?.let { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
                inputStream.close()
            } ?: run {
                options = null
            }
        } catch (e: IOException) {
            options = null
        }
        if (options == null) {
            canvas.close()
            return false
        }
        val scale = quality.value as Float
        val logo = loadBitmap(doc, logoUri,  scale) ?: run {
            canvas.close()
            return false
        }
        val logoHeight = 100f
        val logoWidth = 100f
        // Subtracting half the logo's size centres it at 50% of the width and 80% of the height;
        // on A4 portrait its corner is near (248, 623).
        canvas.drawImage(logo, width * 0.5f - (logoWidth/2f),  height * 0.8f - (logoHeight/2f), logoWidth, logoHeight)
        canvas.close()
        return true
    }

    /**
     * Runs the whole export and reports through statusState: 1 at the start, 3 on any failure, 2
     * once the file is saved. The document is built in two stages from a private copy of the
     * picked pictures: the selection-mode page may take the first picture, and the page-mode stage
     * lays out whatever is left. The stage results are checked only after both stages have run.
     * Nothing is saved unless both returned true and the document has at least one page.
     */
    suspend fun createPdf() {
        // LiveData values may be set only on the main thread, and callers start this from IO too
        // (PdfCreationTask): the whole run then moves to the main thread; picture loads suspend.
        if (Looper.myLooper() != Looper.getMainLooper()) return withContext(Dispatchers.Main) { createPdf() }
        statusState.value = 1
        // The layouts shorten this copy, and the page-mode stage reads the same copy, which is
        // what keeps the first picture from appearing twice.
        val legalPickedUris = ArrayList<Uri>()
        legalPickedUris.addAll(getPickedUris())
        val doc: PdfDocument
        val font: PdfFont 
        try {
            doc = PdfDocument()
            val pfd = AppContextHolder.context.resources.openRawResource(R.raw.font)
            // The font is loaded into this document, and true embeds only the subset of glyphs
            // used. It is loaded after the document exists and before any page is drawn.
            font = PDType0Font.load(doc, pfd, true)
        } catch (e: java.io.IOException) {
            // A missing or unreadable font resource ends the run before any page exists.
            statusState.value = 3
            return
        }

        // leading page chosen by the selection mode
        val succ0 = try {
            when (selectionMode.value) {
                // Mode 2 adds a page with only the title, centred both ways. It reads no pictures,
                // so all of them go to the page-mode stage.
                2 -> {
                    val page = createPageSize()
                    doc.addPage(page)
                    val canvas = PdfCanvas(doc, page)
                    val width = page.size.width
                    val height = page.size.height
                    val titleWidth = (font.measureWidth(titleText)) * 60 / 1000
                    drawTitle(canvas, (width - titleWidth) * 0.5f, height * 0.5f,font)
                    canvas.close()
                    true
                }
                3 -> {
                    // The header page also reads no pictures.
                    drawHeader(doc, font)
                    true
                }
                // Modes 4 to 6 take one picture from the copy; modes 7 to 9 also take pickedUri as
                // the logo.
                4 -> drawPhotoLayoutA(doc,legalPickedUris,  font)
                5 -> drawPhotoLayoutB(doc,legalPickedUris, font)
                6 -> drawPhotoLayoutC(doc, legalPickedUris, font)
                7 ->drawPhotoLayoutD(doc,pickedUri.value, legalPickedUris, font)
                8 ->drawPhotoLayoutE(doc,pickedUri.value, legalPickedUris, font)
                9 ->drawPhotoLayoutF(doc,pickedUri.value, legalPickedUris, font)
                else -> true
            }
        } catch (e: IOException) {
            // Only IOException is caught. Closing may itself throw; runCatching swallows that so
            // status 3 is still set.
            runCatching { doc.close() }
            statusState.value = 3
            return
        }
        // remaining pictures laid out by the page mode
        val succ1 = try {
            // Each page mode works on the copy as it stands now, without any picture a layout
            // already took. An empty copy adds no pages and returns true.
            when (pageModeIndex.value) {
                1 -> drawPhotoGridA(doc, legalPickedUris)
                2 -> drawPhotoGridB(doc, legalPickedUris)
                3 -> drawPhotoPairs(doc, legalPickedUris)
                4 -> drawPhotoPairsWide(doc, legalPickedUris)
                5 -> drawPhotoQuads(doc, legalPickedUris)
                else -> false
            }
        } catch (e: IOException) {
            runCatching { doc.close() }
            statusState.value = 3
            return
        }
        // An empty name falls back to the current time in milliseconds.
        var fileNameStr =  if ( this.fileName.isEmpty()) System.currentTimeMillis().toString() else this.fileName
        var mode = FileUtils.defaultMode
        var filePath: File? = null

            try {
                val fileName = "$fileNameStr.pdf"
                // The file goes in the cache directory. createNewFile leaves an existing file in
                // place and returns false, and the save below writes over that file.
                filePath = File(AppContextHolder.context.cacheDir, fileName)
                filePath.createNewFile()

            } catch (e: Exception) {
                // Failing to create the file is logged and leaves pdfFile null, which the check
                // below turns into status 3.
                AppConfig.logError(e)
                filePath= null
            }
            pdfFile = filePath

        try {
            // A false stage result means a picture could not be read or loaded, or the page mode
            // was unknown; the document is dropped without saving.
            if (!succ0 || !succ1){
                doc.close()
                statusState.value = 3
                return
            }
            val pageCount = doc.numberOfPages
            // Zero pages happens when no leading page was chosen and no pictures remain, for
            // example selection mode 1 with nothing picked.
            if (pageCount == 0 || pdfFile == null) {
                doc.close()
                statusState.value = 3
                return
            }
            // Save first, then close, which releases the document's resources.
            doc.save(pdfFile)
            doc.close()
        } catch (e: java.io.IOException) {
            runCatching { doc.close() }
            statusState.value = 3
            return
        }
        // Status 2 is set only after the save and close both finished without throwing.
        statusState.value = 2
    }

    /**
     * Builds a new page on each call. Landscape is made by swapping the chosen size's height and
     * width into a new rectangle, so A4 at about 595 by 842 becomes about 842 by 595.
     */
    fun createPageSize():PdfImagePage{
        val pageSize :PageSize = when(pageSizeIndex.value){
            0-> PageSize.A4
            1-> PageSize.A3
            2-> PageSize.A5
            else-> PageSize.A4
        }
        // Any value other than true gives landscape.
        return PdfImagePage(if(isPortrait.value==true) pageSize else PageSize(0f,0f, pageSize.height, pageSize.width))
    }

    /**
     * Places the pictures two per page, side by side. Even indexes open a new page and go in the
     * left half; odd indexes go in the right half of the same page. Each picture fits a box of
     * half the page width by the full height, then shrinks by 10%. Returns false at the first
     * picture that cannot be read or loaded, and later pictures are not drawn.
     */
    suspend fun drawPhotoPairsWide(doc: PdfDocument, pickedUris: List<Uri>): Boolean {
        var page: PdfImagePage? = null
        var canvas: PdfCanvas? = null
        var width: Float
        var height: Float

        for (i in pickedUris.indices) {
            val uri = pickedUris[i]
            val pos = i % 2
            // Each new page closes the previous page's stream before opening its own, so one
            // stream is open at a time; the last one is closed after the loop.
            if (pos == 0) {
                page = createPageSize()
                doc.addPage(page)
                canvas?.close()
                canvas = PdfCanvas(doc, page)
            }
            var options: BitmapFactory.Options? = null
            try {
                options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                AppContextHolder.context.contentResolver.openInputStream(uri)?.let { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                    inputStream.close()
                } ?: run {
                    options = null
                }
            } catch (e: IOException) {
                options = null
            }

            if (options == null) {
                canvas?.close()
                return false
            }
            var originalWidth= options.outWidth.toFloat()
            var originalHeight = options.outHeight.toFloat()
            // Index 0 always has pos 0, so page is set before it is first read here.
            width = page!!.size.width
            height = page!!.size.height
            val maxWidth = width / 2f
            val maxHeight = height
            var displayWidth = originalWidth
            var displayHeight =  originalHeight
            if (originalWidth > maxWidth || originalHeight > maxHeight) {
                val widthRatio = originalWidth / maxWidth
                val heightRatio = originalHeight / maxHeight
                if (widthRatio > heightRatio) {
                    displayWidth = maxWidth
                    displayHeight = originalHeight / widthRatio
                } else {
                    displayHeight = maxHeight
                    displayWidth = originalWidth / heightRatio
                }
            }
            displayWidth *= 0.9f
            displayHeight *= 0.9f
            // The column centres are at one quarter and three quarters of the width: on A4
            // landscape, about 842 wide, that is about 210 and 631.
            val centerX = if (pos == 0) width / 4f else 3 * (width / 4f)
            val x0 = (centerX - displayWidth / 2.0).toFloat()
            // Each picture is centred vertically on the page.
            val y= (height / 2.0 - displayHeight / 2.0).toFloat()
            val scale = quality.value as Float
            val bitmap = loadBitmapScaled(doc, uri,  scale) ?: run {
                canvas?.close()
                return false
            }
            canvas?.drawImage(bitmap, x0, y, displayWidth, displayHeight)
        }
        canvas?.close()

        return true
    }

    /**
     * Places the pictures two per page, stacked. The even index goes in the upper half and the odd
     * index in the lower half. The box is the full width by half the height, then shrinks by 10%.
     * Stream handling and failure rules match drawPhotoPairsWide.
     */
    suspend fun drawPhotoPairs(doc: PdfDocument, pickedUris: List<Uri>): Boolean {
        var page: PdfImagePage? = null
        var canvas: PdfCanvas? = null
        var width:Float
        var height:Float
        for (i in pickedUris.indices) {
            val uri = pickedUris[i]
            val pos = i % 2
            if (pos == 0) {
                page = createPageSize()
                doc.addPage(page)
                canvas?.close()
                canvas = PdfCanvas(doc, page)
            }
            var options: BitmapFactory.Options? = null
            try {
                options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                AppContextHolder.context.contentResolver.openInputStream(uri)?.let { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                    inputStream.close()
                } ?: run {
                    options = null
                }
            } catch (e: IOException) {
                options = null
            }

            if (options == null) {
                canvas?.close()
                return false
            }
            var originalWidth= options.outWidth.toFloat()
            var originalHeight = options.outHeight.toFloat()
            width = page!!.size.width
            height = page!!.size.height
            val maxWidth =width
            val maxHeight = height/2f
            var displayWidth = originalWidth
            var displayHeight =  originalHeight
            if (originalWidth > maxWidth || originalHeight > maxHeight) {
                val widthRatio = originalWidth / maxWidth
                val heightRatio = originalHeight / maxHeight
                if (widthRatio > heightRatio) {
                    displayWidth = maxWidth
                    displayHeight = originalHeight / widthRatio
                } else {
                    displayHeight = maxHeight
                    displayWidth = originalWidth / heightRatio
                }
            }
            displayWidth *= 0.9f
            displayHeight *= 0.9f
            val x = (width / 2.0 - displayWidth / 2.0).toFloat()
            // PDF y grows upward, so the first picture of each page, centred at three quarters of
            // the height, is the upper one.
            val y = if (pos == 0) {
                val centerY = 3 * (height / 4f)
                centerY - displayHeight / 2.0
            } else {
                (height / 4f) - displayHeight/ 2.0
            }.toFloat()
            val scale = quality.value as Float
            val bitmap = loadBitmapScaled(doc, uri,  scale)
            if (bitmap == null) {
                canvas?.close()
                return false
            }
            canvas?.drawImage(bitmap, x, y, displayWidth, displayHeight)
        }
        canvas?.close()
        return true
    }

    /**
     * Places the pictures four per page in a 2 by 2 grid, opening a new page for every fourth
     * picture. Each box is half the width by half the height, shrunk by 10%. Stream handling and
     * failure rules match drawPhotoPairsWide.
     */
    suspend fun drawPhotoQuads(doc: PdfDocument, pickedUris: List<Uri>): Boolean {
        var page: PdfImagePage? = null
        var canvas: PdfCanvas? = null
        var width:Float
        var height:Float
        for (i in pickedUris.indices) {
            val uri = pickedUris[i]
            val pos = i % 4
            if (pos == 0) {
                page = createPageSize()
                doc.addPage(page)
                canvas?.close()
                canvas = PdfCanvas(doc, page)
            }
            var options: BitmapFactory.Options? = null
            try {
                options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                AppContextHolder.context.contentResolver.openInputStream(uri)?.let { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                    inputStream.close()
                } ?: run {
                    options = null
                }
            } catch (e: IOException) {
                options = null
            }

            if (options == null) {
                canvas?.close()
                return false
            }
            var originalWidth= options.outWidth.toFloat()
            var originalHeight = options.outHeight.toFloat()
            width = page!!.size.width
            height = page!!.size.height
            val maxWidth =width/2f
            val maxHeight = height/2f

            var displayWidth = originalWidth
            var displayHeight =  originalHeight
            if (originalWidth > maxWidth || originalHeight > maxHeight) {
                val widthRatio = originalWidth / maxWidth
                val heightRatio = originalHeight / maxHeight
                if (widthRatio > heightRatio) {
                    displayWidth = maxWidth
                    displayHeight = originalHeight / widthRatio
                } else {
                    displayHeight = maxHeight
                    displayWidth = originalWidth / heightRatio
                }
            }
            displayWidth *= 0.9f
            displayHeight *= 0.9f

            // Positions fill the left column first, top then bottom (0, 1), and then the right
            // column, top then bottom (2, 3). For example, on A4 portrait, position 0 is centred
            // near (149, 631) and position 3 near (446, 210).
            val x =  when (pos) {
                0 -> (width / 4f - displayWidth / 2.0).toFloat()
                1 -> (width / 4f - displayWidth / 2.0).toFloat()
                2 -> (3 * (width / 4f) - displayWidth / 2.0).toFloat()
                3 -> (3 * (width / 4f) - displayWidth / 2.0).toFloat()
                else -> 0f
            }
            val y = when (pos) {
                0 ->  (3 * (height / 4f) - displayHeight / 2.0).toFloat()
                1 -> (height / 4f - displayHeight / 2.0).toFloat()
                2 -> (3 * (height / 4f) - displayHeight / 2.0).toFloat()
                3 -> (height / 4f - displayHeight / 2.0).toFloat()
                else -> 0f
            }
            val scale = quality.value as Float
            val bitmap = loadBitmapScaled(doc, uri,  scale)
            if (bitmap == null) {
                canvas?.close()
                return false
            }
            canvas?.drawImage(bitmap, x, y, displayWidth, displayHeight)
        }
        canvas?.close()

        return true
    }

    /**
     * Places one picture per page, fitted to the whole page with no margin and centred. The page
     * is added before the picture is read, and its stream is opened only after the image has
     * loaded, so an early return leaves no stream open.
     */
    suspend fun drawPhotoGridA(doc: PdfDocument, pickedUris: List<Uri>): Boolean {
        var originalWidth:Float
        var originalHeight:Float
        var width:Float
        var height:Float
        for (uri in pickedUris) {
            val page = createPageSize()
            doc.addPage(page)
            var options: BitmapFactory.Options? = null
            try {
                options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                AppContextHolder.context.contentResolver.openInputStream(uri)?.let { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                    inputStream.close()
                } ?: run {
                    options = null
                }
            } catch (e: IOException) {
                options = null
            }

            if (options == null) {
                return false
            }
            originalWidth = options.outWidth.toFloat()
            originalHeight = options.outHeight.toFloat()
            width = page.size.width.toFloat()
            height = page.size.height.toFloat()
            var displayWidth = originalWidth
            var displayHeight = originalHeight
            // Example on A4 portrait: a 4000 by 3000 picture gives ratios 6.72 and 3.56, so it
            // becomes 595 by about 446, and y comes out at (842 - 446) / 2, about 198.
            if (originalWidth > width || originalHeight > height) {
                val widthRatio = originalWidth / width
                val heightRatio = originalHeight / height
                if (widthRatio > heightRatio) {
                    displayWidth = width
                    displayHeight = originalHeight / widthRatio
                } else {
                    displayHeight = height
                    displayWidth = originalWidth / heightRatio
                }
            }
            val x = (width / 2f - displayWidth / 2.0).toFloat()
            val y =(height / 2f - displayHeight / 2.0).toFloat()
            val scale = quality.value as Float
            val bitmap = loadBitmapScaled(doc, uri,  scale) ?: return false
            val canvas = PdfCanvas(doc, page)
            canvas.drawImage(bitmap, x, y, displayWidth, displayHeight)
            canvas.close()
        }
        return true
    }

    /**
     * Same as drawPhotoGridA, but each picture is shrunk by a further 10% so a margin remains
     * around it.
     */
    suspend fun drawPhotoGridB(doc: PdfDocument, pickedUris: List<Uri>): Boolean {
        var originalWidth:Float
        var originalHeight:Float
        var width:Float
        var height:Float
        for (uri in pickedUris) {
            val page = createPageSize()
            doc.addPage(page)
            var options: BitmapFactory.Options? = null
            try {
                options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                AppContextHolder.context.contentResolver.openInputStream(uri)?.let { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                    inputStream.close()
                } ?: run {
                    options = null
                }
            } catch (e: IOException) {
                options = null
            }

            if (options == null) {
                return false
            }
            originalWidth = options.outWidth.toFloat()
            originalHeight = options.outHeight.toFloat()
            width = page.size.width.toFloat()
            height = page.size.height.toFloat()
            var displayWidth = originalWidth
            var displayHeight = originalHeight
            if (originalWidth > width || originalHeight > height) {
                val widthRatio = originalWidth / width
                val heightRatio = originalHeight / height
                if (widthRatio > heightRatio) {
                    displayWidth = width
                    displayHeight = originalHeight / widthRatio
                } else {
                    displayHeight = height
                    displayWidth = originalWidth / heightRatio
                }
            }

            // The 595 by 446 fit from the grid example becomes about 536 by 402, leaving about 30
            // units on each side.
            displayWidth *= 0.9f
            displayHeight *= 0.9f

            val x = (width / 2f - displayWidth / 2.0).toFloat()

            val y = (height / 2f - displayHeight / 2.0).toFloat()
            val scale = quality.value as Float
            val bitmap = loadBitmapScaled(doc, uri,  scale) ?: return false
            val canvas = PdfCanvas(doc, page)
            canvas.drawImage(bitmap, x, y, displayWidth, displayHeight)
            canvas.close()
        }
        return true
    }


    /**
     * Every title drawn through here uses size 60, the same figure the centring code multiplies
     * the measured width by; the two must change together or the centring drifts.
     */
    fun drawTitle(canvas: PdfCanvas, x: Float, y: Float, font: PdfFont) {
        val title = titleText
        val titleFontSize = 60f
        drawText(canvas, title, titleFontSize, x, y, font)
    }

    /**
     * Size 40 here matches the factor drawHeader and layout A use to centre the subtitle.
     */
    fun drawSubtitle(canvas: PdfCanvas, x: Float, y: Float, font: PdfFont) {
        val subtitle = subtitleText
        val subtitleFontSize = 40f
        drawText(canvas, subtitle, subtitleFontSize, x, y, font)
    }
}
