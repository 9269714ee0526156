package timing;

/**
 * Start time (ms) of the current upload, for the elapsed-time log.
 */
public final class UploadTimer {
    public static long startTime;

    private UploadTimer() {
    }
}
