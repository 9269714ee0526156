package g7;

import android.content.Context;
import android.webkit.WebView;

/**
 * WebView base of the web editor (editor.DocEditorView).
 */
public abstract class BaseEditorView extends WebView implements EditorView {
    /**
     * True: a save goes through the hosting activity (EditActivity uploads and exports the file,
     * see app.pdf.ExportFileJob). False: the saved file is downloaded to the local path.
     */
    public boolean saveViaActivity = true;

    public BaseEditorView(Context context) {
        super(context);
    }
}
