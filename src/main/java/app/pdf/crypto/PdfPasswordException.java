/*
 * Signals a wrong PDF password as an IOException with a fixed message.
 */
package app.pdf.crypto;

import java.io.IOException;

public final class PdfPasswordException extends IOException {
    public PdfPasswordException() {
        super("Cannot decrypt PDF, the password is incorrect");
    }
}
