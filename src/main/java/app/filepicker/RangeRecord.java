/*
 * Holds integer fields for two separate uses: glyph range values that toString prints when mode is
 * 1, and the maxSide and quality settings FilePicker fills in for image compression with mode 0.
 */
package app.filepicker;

public final class RangeRecord {
    public int endGlyphID;
    public int startCoverageIndex;
    public int startGlyphID;
    /** Compression settings: longest side in pixels and JPEG quality. */
    public int maxSide;
    public int quality;
    // 为 1 时按 RangeRecord 格式输出
    public final int mode;

    public RangeRecord(int mode) {
        this.mode = mode;
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 1:
                return String.format("RangeRecord[startGlyphID=%d,endGlyphID=%d,startCoverageIndex=%d]", Integer.valueOf(this.startGlyphID), Integer.valueOf(this.endGlyphID), Integer.valueOf(this.startCoverageIndex));
            // Any mode other than 1 falls back to Object's default class-name-and-hash string.
            default:
                return super.toString();
        }
    }
}
