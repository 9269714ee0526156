package speech;

import callbacks.FileCallback;

/**
 * Pending system speech input (request 10098): its callback gets the recognised texts (ArrayList of String).
 */
public final class SpeechHelper {
    public FileCallback callback;
}
