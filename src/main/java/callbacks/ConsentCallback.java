package callbacks;

/**
 * The same success/failure callback as {@link FileCallback} (l7/listener/app.callback ConsentCallback).
 */
public interface ConsentCallback extends FileCallback {
}
