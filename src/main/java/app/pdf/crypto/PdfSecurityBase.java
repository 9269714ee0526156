/*
 * Abstract base holding a key length that starts at 40.
 */
package app.pdf.crypto;

public abstract class PdfSecurityBase {
    public short keyLength = 40;
}
