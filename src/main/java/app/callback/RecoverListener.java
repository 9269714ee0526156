package app.callback;

/** Restores a cloud history record (the "recover" button of the file history list). */
public interface RecoverListener {
    void onRecoverFile(Object record);
}
