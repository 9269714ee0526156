package g7;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.EditorCallback;

/**
 * What a screen needs from the web editor view it hosts (editor.DocEditorView).
 */
public interface EditorView {
    /** Status bar colour that matches the document type, as "#RRGGBB". */
    String getStatusColor();

    void setActivity(AppCompatActivity activity);

    void setListener(EditorCallback listener);

    void setVIP(boolean vip);
}
