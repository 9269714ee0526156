/*
 * Keeps a PDF permission bit set as one int, with 1-based bit setting and a four-byte constructor.
 */
package app.pdf.crypto;

public final class PdfPermissions {
    public boolean encrypted = false;
    public int permissions;

    public PdfPermissions() {
        // -4 has every bit set except the lowest two.
        this.permissions = -4;
    }

    /**
     * True when any of bits 9 to 12 (masks 256, 512, 1024, 2048) is set.
     */
    public final boolean hasAnyExtendedPermission() {
        return (this.permissions & 256) != 0 || (this.permissions & 512) != 0 || (this.permissions & 1024) != 0 || (this.permissions & 2048) != 0;
    }

    // Bits are numbered from 1.
    public final void setBit(int bit, boolean on) {
        // For example, setBit(3, true) gives mask 4; with on false, that bit is cleared.
        int mask = 1 << (bit - 1);
        this.permissions = on ? mask | this.permissions : ~mask & this.permissions;
    }

    public PdfPermissions(int i) {
        this.permissions = i;
    }

    // Reads four bytes as a big-endian int.
    public PdfPermissions(byte[] bArr) {
        // Needs at least four bytes and ignores the rest; {0, 0, 1, 0} gives 256.
        this.permissions = (bArr[3] & 255) | ((((((((bArr[0] & 255) | 0) << 8) | (bArr[1] & 255)) << 8) | (bArr[2] & 255)) << 8));
    }
}
