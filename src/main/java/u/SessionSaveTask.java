package u;

import app.settings.AppSettings;

/**
 * Stores the open editor session, so that MainActivityBase can offer to restore it after an
 * unexpected exit (EditorTask mode 0 removes DocEditorView_SESSION on a normal close).
 */
public final class SessionSaveTask implements Runnable {
    public final String url;
    public final String fileName;
    public final String savePath;
    public final int fileSize;

    public SessionSaveTask(String url, String fileName, String savePath, int fileSize) {
        this.url = url;
        this.fileName = fileName;
        this.savePath = savePath;
        this.fileSize = fileSize;
    }

    @Override
    public void run() {
        AppSettings.putString("DocEditorView_SESSION", this.url);
        AppSettings.putString("DocEditorView_FILENAME_SESSION", this.fileName);
        AppSettings.putString("DocEditorView_SAVEPATH_SESSION", this.savePath);
        AppSettings.putString("DocEditorView_FILESIZE_SESSION", String.valueOf(this.fileSize));
    }
}
