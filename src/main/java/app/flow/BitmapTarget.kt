/*
 * Bridges an image load callback to a suspended coroutine. A failed load resumes the continuation
 * with null, and a delivered bitmap is turned into a PDF image object for the given document and
 * scale. The shared flag records delivery, so a later failure callback does not resume the same
 * continuation again.
 */
package app.flow

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.concurrent.AppUtils
import image.ImageTarget
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.tom_roush.pdfbox.pdmodel.PDDocument as PdfDocument
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject

class BitmapTarget(
    private val done: kotlin.jvm.internal.Ref.BooleanRef,
    private val request: PdfDocument,
    private val scale: Float,
    private val continuation: Continuation<Any?>,
    private val kind: Int,
) : ImageTarget() {

    /** The view model's form: a fresh "delivered" flag for each load. */
    @Suppress("UNCHECKED_CAST")
    constructor(request: PdfDocument, scale: Float, continuation: Continuation<PDImageXObject?>, kind: Int) :
        this(kotlin.jvm.internal.Ref.BooleanRef(), request, scale, continuation as Continuation<Any?>, kind)

    override fun onLoadFailed(drawable: Drawable?) {
        if (!done.element) {
            continuation.resume(null)
        }
    }

    override fun onResourceReady(resource: Any) {
        deliver(resource as Bitmap)
    }

    /**
     * The flag is set before resuming, so onLoadFailed sees it if it is called afterwards.
     */
    fun deliver(bitmap: Bitmap) {
        done.element = true
        continuation.resume(
            if (kind == 0) {
                AppUtils.createImageFromBitmap(request, bitmap, scale)
            } else {
                AppUtils.createImageFromBitmap(request, bitmap, scale)
            }
        )
    }
}
