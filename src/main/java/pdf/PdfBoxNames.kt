package pdf

import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDFont

/** The page's media box (its size in PDF units). */
val PDPage.size: PDRectangle
    get() = mediaBox

/** Width of [text] in 1/1000 text-space units, to be scaled by the font size. */
fun PDFont.measureWidth(text: String): Float = getStringWidth(text)

/** Starts a new text line at (x, y), relative to the start of the current line. */
fun PDPageContentStream.newLineAt(x: Float, y: Float) = newLineAtOffset(x, y)
