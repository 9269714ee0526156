/*
 * Wraps an EditActivity as an EditorCallback, keeping the activity in one public final field.
 */
package app.pdf;

import com.velritec.excel2.ui.activity.EditActivity;
import app.editor.EditorCallback;

public final class EditActivityHolder implements EditorCallback {
    public final EditActivity activity;

    public EditActivityHolder(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
