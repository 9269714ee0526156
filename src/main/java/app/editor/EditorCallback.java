package app.editor;

/**
 * The listener DocEditorView reports to (its host screen); users cast it on to
 * app.pdf.EditActivityHolder. Same role as g7.EditorListener / events.EditorListener.
 */
public interface EditorCallback {
}
