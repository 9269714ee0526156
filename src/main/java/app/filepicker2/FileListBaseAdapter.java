/*
 * Shared state and filtering for the picker's list adapters: allFiles holds every file,
 * applyFilter derives visibleFiles from it by extension and name, and selected holds the checked
 * files that the check listeners maintain. onFileSelected finishes the picker with one file when
 * the dialog's mode is 1 or less.
 */
package app.filepicker2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.priratra.globallibs.file.FileInfo;

import java.util.ArrayList;
import java.util.List;

import app.dialog.FilePickerDialog;
import app.picker.FilePickerHost;

public abstract class FileListBaseAdapter extends RecyclerView.Adapter {

  public FilePickerHost owner;
  public Context context;
  /**
   * Must not be null, since applyFilter calls equals and isEmpty on it; empty text with null
   * extensions means no filtering.
   */
  public String filterText = "";
  public String[] filterExtensions = null;
  public ArrayList selected = new ArrayList();
  /**
   * Subclasses wire the checkbox only when this is above 1.
   */
  public int spanCount = 1;
  public List allFiles = new ArrayList();
  public List visibleFiles = new ArrayList();

  public final void onFileSelected(FileInfo fileInfo) {
    ArrayList arrayList = new ArrayList();
    arrayList.add(fileInfo);
    FilePickerDialog filepickerdialog = ((FilePickerDialog) owner.dialog);
    // In modes above 1 a single tap finishes nothing here.
    if (filepickerdialog.mode <= 1) {
      filepickerdialog.binding.finishWithList(arrayList);
    }
  }

  public final void applyFilter() {
    int i;
    if (filterExtensions != null || !filterText.equals("")) {
      visibleFiles = new ArrayList();
      // Keep files that pass both the extension filter and the name filter.
      for (int i2 = 0; i2 < allFiles.size(); i2++) {
        FileInfo fileInfo = (FileInfo) allFiles.get(i2);
        String[] strArr = filterExtensions;

        if (strArr == null || c_2.r(fileInfo.fileExt, strArr)) {
          i = 1;
        } else {
          i = 0;
        }
        // The name test is case-insensitive: a filterText of rep matches Report.docx.
        if (i != 0 && (filterText.isEmpty() || fileInfo.fileName.toLowerCase().contains(
                        filterText.toLowerCase())))
          visibleFiles.add(fileInfo);
      }
    } else {
      // visibleFiles becomes the same list object as allFiles, so later changes to allFiles appear
      // in visibleFiles too.
      visibleFiles = allFiles;
    }
    FilePickerHost filepickerhost = owner;
    if (visibleFiles.size() > 0) {
      ((FilePickerDialog) filepickerhost.dialog).recyclerView.setVisibility(View.VISIBLE);
      ((FilePickerDialog) filepickerhost.dialog).noFileText.setVisibility(View.GONE);
    } else {
      ((FilePickerDialog) filepickerhost.dialog).noFileText.setVisibility(View.VISIBLE);
    }
    notifyDataSetChanged();
  }

  @Override
  public final int getItemCount() {
    return visibleFiles.size();
  }
}
