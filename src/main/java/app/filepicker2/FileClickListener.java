/*
 * Click handler for audio rows in FileListAdapter: every switch0 value behaves the same, toggling
 * the row's checkbox and then passing the file to onFileSelected.
 */
package app.filepicker2;

import android.view.View;
import android.widget.CheckBox;

import com.priratra.globallibs.file.FileInfo;

public final class FileClickListener implements View.OnClickListener {

  public final int switch0;
  public final FileListAdapter owner;
  public final CheckBox checkBox;
  public final FileInfo fileInfo;

  public FileClickListener(FileListAdapter fileListAdapter, CheckBox checkBox0, FileInfo fileInfo,
                           int i) {
    switch0 = i;
    owner = fileListAdapter;
    checkBox = checkBox0;
    this.fileInfo = fileInfo;
  }

  @Override
  public final void onClick(
          View view) {
    switch (switch0) {
      case 0:
        owner.getClass();
        // Toggling first lets an attached FileCheckChangeListener update selected before
        // onFileSelected runs.
        checkBox.toggle();
        owner.onFileSelected(fileInfo);
        return;
      case 1:
        owner.getClass();
        checkBox.toggle();
        owner.onFileSelected(fileInfo);
        return;
      default:
        owner.getClass();
        checkBox.toggle();
        owner.onFileSelected(fileInfo);
        return;
    }
  }
}
