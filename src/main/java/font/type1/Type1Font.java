/*
 * Holds a Type 1 font's name, encoding, subroutines and named char strings, and serves glyphs
 * parsed from those char strings on demand. getGlyph parses a char string with CharStringParser
 * into a command list, wraps it in an UploadRepository and caches it by name. getWidth and getPath
 * both go through getGlyph and share that cache. Unknown names fall back to the ".notdef" char
 * string.
 */
package font.type1;

import analytics.Analytics;

import android.graphics.Path;

import encoding.FontEncoding;

import fontprogram.EncodedFontProgram;
import fontprogram.FontProgram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import parser.CharStringParser;

import repository.UploadRepository;

import values.ValueList;

/**
 * A PostScript Type 1 font.
 */
public final class Type1Font implements GlyphProvider, FontProgram, EncodedFontProgram {
    public String fontName = "";
    public FontEncoding encoding = null;
    /**
     * Exposed read-only by getSubrs as an unmodifiable view.
     */
    public ArrayList subroutines = new ArrayList<>();
    public ArrayList otherSubrs = new ArrayList<>();
    public String fullName = "";

    /**
     * The char strings, kept in insertion order.
     */
    public final LinkedHashMap charStringsDict = new LinkedHashMap<>();

    /**
     * Operand stack passed to every char string parse.
     */
    public final ArrayList stack = new ArrayList<>();
    /**
     * Keyed by the requested name, not the resolved one, so an unknown name gets its own entry
     * built from ".notdef".
     */
    public final ConcurrentHashMap glyphCache = new ConcurrentHashMap<>();

    public Type1Font() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }
    
    /**
     * Returns the font's subroutines.
     */
    @Override
    public List getSubrs() {
        return Collections.unmodifiableList(this.subroutines);
    }
    
    @Override
    public FontEncoding getEncoding() {
        return encoding;
    }
    
    @Override
    public ValueList getOtherSubrs() {
        // Each call wraps otherSubrs in a new ValueList.
        return new ValueList(otherSubrs);
    }
    
    @Override
    public UploadRepository getGlyph(String name) {
        UploadRepository glyph = (UploadRepository) glyphCache.get(name);
        // On a miss, the char string is parsed and stored, and later calls for the name return
        // that same object.
        if (glyph == null) {
            byte[] bytes = (byte[]) charStringsDict.get(name);
            if (bytes == null) {
                // If ".notdef" is absent too, null is passed to the parser.
                bytes = (byte[]) charStringsDict.get(".notdef");
            }
            CharStringParser c = new CharStringParser(fontName, name, 2);
            ArrayList lToken = new ArrayList<>();
            c.parse(bytes, stack, lToken);
            glyph = new UploadRepository(this, fontName, name);
            glyph.commands = lToken;
            glyphCache.put(name, glyph);
        }
        return glyph;
    }
    
    @Override
    public String getName() {
        return fontName;
    }
    
    @Override
    public boolean hasGlyph(String name) {
        // Counts only real entries; unlike getGlyph, it does not fall back to ".notdef".
        return charStringsDict.get(name) != null;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        Analytics.appendClassName(Type1Font.class, builder, "[fontName=");
        // The result includes the whole char string map.
        return builder.append(fontName).append(", fullName=").append(fullName).append(", encoding=").append(encoding).append(", charStringsDict=").append(charStringsDict).append("]").toString();
    }
    
    @Override
    public float getWidth(String name) {
        
        return getGlyph(name).getWidth();
    }
    
    @Override
    public Path getPath(String name) {
        return getGlyph(name).getPath();
    }
}
