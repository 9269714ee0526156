/*
 * Keeps an adapter's selected list in step with a checkbox: checking adds the file, unchecking
 * removes it. switch0 tells which adapter type to cast to, 0 and 1 for FileListAdapter and any
 * other value for ImageListAdapter.
 */
package app.filepicker2;

import android.widget.CompoundButton;

import com.priratra.globallibs.file.FileInfo;

public final class FileCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

  public final int switch0;
  public final FileListBaseAdapter filelistbaseadapter;
  public final FileInfo fileInfo;

  /**
   * switch0 must match the adapter actually passed, or the cast in onCheckedChanged throws
   * ClassCastException.
   */
  public FileCheckChangeListener(FileListBaseAdapter fileListBaseAdapter, FileInfo fileInfo, int i) {
    switch0 = i;
    filelistbaseadapter = fileListBaseAdapter;
    this.fileInfo = fileInfo;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    switch (switch0) {
      case 0:
        FileListAdapter fileListAdapter = (FileListAdapter) filelistbaseadapter;
        if (z) {
          // add appends even if the file is already present, while remove drops only the first
          // equal entry.
          fileListAdapter.selected.add(fileInfo);
          return;
        } else {
          fileListAdapter.selected.remove(fileInfo);
          return;
        }
      case 1:
        FileListAdapter fileListAdapter2 = (FileListAdapter) filelistbaseadapter;
        if (z) {
          fileListAdapter2.selected.add(fileInfo);
          return;
        } else {
          fileListAdapter2.selected.remove(fileInfo);
          return;
        }
      default:
        ImageListAdapter imageListAdapter = (ImageListAdapter) filelistbaseadapter;
        if (z) {
          imageListAdapter.selected.add(fileInfo);
          return;
        } else {
          imageListAdapter.selected.remove(fileInfo);
          return;
        }
    }
  }
}
