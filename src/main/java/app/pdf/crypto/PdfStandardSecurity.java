/*
 * Abstract subtype of PdfSecurityBase that adds no members of its own.
 */
package app.pdf.crypto;

public abstract class PdfStandardSecurity extends PdfSecurityBase {
}
