package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import appcontext.AppContextHolder
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Joins pictures into one long picture (the viewer's and job exports' "long image"). */
object ImageMerger {

    /**
     * Stacks the pictures top to bottom, each scaled to the widest one's width, on white, and
     * saves the result as `<cacheDir>/<name>.jpg`. Its path, or null when no picture can be read.
     */
    @JvmStatic
    suspend fun merge(name: String, uris: ArrayList<Uri>): String? = withContext(Dispatchers.IO) {
        val resolver = AppContextHolder.context.contentResolver
        val bitmaps = uris.mapNotNull { uri ->
            try {
                resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                AppConfig.logError(e)
                null
            }
        }
        if (bitmaps.isEmpty()) return@withContext null
        val width = bitmaps.maxOf { it.width }
        val heights = bitmaps.map { it.height * width / it.width }
        val merged = Bitmap.createBitmap(width, heights.sum(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(merged)
        canvas.drawColor(Color.WHITE)
        var top = 0
        bitmaps.forEachIndexed { index, bitmap ->
            val scaled = Bitmap.createScaledBitmap(bitmap, width, heights[index], true)
            canvas.drawBitmap(scaled, 0f, top.toFloat(), null)
            top += heights[index]
        }
        val file = File(AppContextHolder.context.cacheDir, "${name.replace('/', '_')}.jpg")
        file.outputStream().use { merged.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        file.absolutePath
    }
}
