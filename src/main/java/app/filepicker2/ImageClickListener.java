/*
 * Click handler for image grid items: code 0, set on the thumbnail, leaves the checkbox unchanged
 * and reports the file, while other codes, set on the checkbox area, toggle it first.
 */
package app.filepicker2;

import android.view.View;
import android.widget.CheckBox;

import com.priratra.globallibs.file.FileInfo;

public final class ImageClickListener implements View.OnClickListener {

  public final int switch0;
  public final ImageListAdapter owner;
  public final CheckBox checkBox;
  public final FileInfo fileInfo;

  public ImageClickListener(ImageListAdapter imageListAdapter, CheckBox checkBox0,
                            FileInfo fileInfo,
                            int i) {
    switch0 = i;
    owner = imageListAdapter;
    checkBox = checkBox0;
    this.fileInfo = fileInfo;
  }

  @Override
  public final void onClick(
          View view) {
    switch (switch0) {
      case 0:
        owner.getClass();
        // Toggling twice leaves the check state as it was.
        checkBox.toggle();
        // With the check listener attached, the two toggles add and then remove the file, so
        // selected ends as before.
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
