/*
 * Click handler for document rows in FileListAdapter: each switch0 value acts alike, toggling the
 * row's checkbox and then passing the file to onFileSelected, which finishes the picker only in
 * mode 1 or lower.
 */
package app.filepicker2;

import android.view.View;
import android.widget.CheckBox;

import com.priratra.globallibs.file.FileInfo;

public final class FileSelectClickListener implements View.OnClickListener {

  public final int switch0;
  public final FileListAdapter filelistadapter;
  public final CheckBox checkBox;
  public final FileInfo fileInfo;

  public FileSelectClickListener(FileListAdapter fileListAdapter, CheckBox checkBox0,
                                 FileInfo fileInfo, int i) {
    switch0 = i;
    filelistadapter = fileListAdapter;
    checkBox = checkBox0;
    this.fileInfo = fileInfo;
  }

  @Override
  public final void onClick(
          View view) {
    switch (switch0) {
      case 0:
        filelistadapter.getClass();
        // If a FileCheckChangeListener is attached, this toggle updates selected before
        // onFileSelected runs.
        checkBox.toggle();
        filelistadapter.onFileSelected(fileInfo);
        return;
      case 1:
        filelistadapter.getClass();
        checkBox.toggle();
        filelistadapter.onFileSelected(fileInfo);
        return;
      default:
        filelistadapter.getClass();
        checkBox.toggle();
        filelistadapter.onFileSelected(fileInfo);
        return;
    }
  }
}
