package app.filepicker2;

import android.view.View;

/**
 * Click on the type bar's fixed items: kind 0 selects recents (9999), any other kind "all" (0).
 */
public final class FilePickerListener implements View.OnClickListener {
    public final FileTypeBar holder;
    public final int kind;

    public FilePickerListener(FileTypeBar holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        holder.selectType(kind == 0 ? 9999 : 0);
    }
}
