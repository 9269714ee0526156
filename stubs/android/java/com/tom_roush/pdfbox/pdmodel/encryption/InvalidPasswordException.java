/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.pdmodel.encryption;

import java.io.IOException;

public class InvalidPasswordException extends IOException {
    public InvalidPasswordException(String message) {
        super(message);
    }
}
