/*
 * Lists documents or audio files in the picker, with switch0 choosing the mode: 0 uses the
 * document row layout and document icons, any other value the audio layout and audio icons.
 * createFileHolder inflates the row and records the context, and bindFileItem fills name, size,
 * time and icon, wires taps that toggle the checkbox and report the file, and with a spanCount
 * above 1 restores the checkbox from the shared selected list.
 */
package app.filepicker2;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.velritec.word.excel.R;
import com.priratra.globallibs.file.FileInfo;

import app.util.DateFormatter;

public final class FileListAdapter extends FileListBaseAdapter {

  /**
   * Fixed at construction; it decides both the row layout and the icon rules for every item.
   */
  public final int switch0;

  public FileListAdapter(int i) {
    switch0 = i;
  }

  /**
   * Relies on context having been set by createFileHolder, since the size text is formatted with
   * it.
   */
  public final void bindFileItem(FileViewHolder fileViewHolder, int i) {
    View view;
    View view2;
    View view3;
    switch (switch0) {
      case 0:
        FileInfo fileInfo = (FileInfo) visibleFiles.get(i);
        TextView textView3 = (TextView) fileViewHolder.root.findViewById(R.id.file_name_tv);
        view2 = fileViewHolder.root;
        view = (LinearLayout) view2.findViewById(R.id.file_detail_tv);
        TextView textView4 = (TextView) view2.findViewById(R.id.file_ctime_tv);
        TextView textView5 = (TextView) view2.findViewById(R.id.file_size_tv);
        CheckBox checkBox = (CheckBox) view2.findViewById(R.id.chk_file);
        view3 = (LinearLayout) view2.findViewById(R.id.chk_container);
        ImageView imageView2 = (ImageView) view2.findViewById(R.id.img_file);
        textView3.setText(fileInfo.getDisplayName(null));
        long j = fileInfo.fileSize;
        // A size of 0 or less shows an empty text instead of a formatted size.
        if (j > 0) {
          textView5.setText(Formatter.formatShortFileSize(context, j));
        } else {
          textView5.setText("");
        }
        long j2 = fileInfo.mtime;
        // mtime is in seconds and DateFormatter gets milliseconds, so 1700000000 becomes
        // 1700000000000; a value of 0 or less shows nothing.
        if (j2 > 0) {
          textView4.setText(DateFormatter.format(j2 * 1000));
        } else {
          textView4.setText("");
        }
        // Name and detail taps both toggle the checkbox and report only this file through
        // onFileSelected.
        textView3.setOnClickListener(new FileSelectClickListener(this, checkBox, fileInfo, 0));
        view.setOnClickListener(new FileSelectClickListener(this, checkBox, fileInfo, 1));
        String str = fileInfo.fileExt;
        // The first matching test wins: the four c_2.r checks come before the audio suffix checks,
        // a file matching none gets the unknown icon, and here the suffixes include the dot, as in
        // .mp3.
        imageView2.setImageResource(
                c_2.r(str,
                        c_2.c) ? R.drawable.file_icon_doc
                        : c_2.r(str, c_2.d)
                                          ? R.drawable.file_icon_excel
                                          : c_2.r(str, c_2.e)
                                                                       ? R.drawable.file_icon_ppt
                        : c_2.r(str,
                                c_2.f)
                                                     ? R.drawable.file_icon_pdf
                                                     : str.endsWith(".mp3") ? R.drawable.file_icon_mp3
                                                      : str.endsWith(".m4a") ? R.drawable.file_icon_m4a
                                                          : str.endsWith(".wav") ? R.drawable.file_icon_wav
                                                              : str.endsWith(".aac")
                                                                         ? R.drawable.file_icon_aac
                                                                         : R.drawable.file_icon_unknown);
        // With a spanCount of 1 or less the checkbox area is hidden and left unwired, so rows act
        // only through the name and detail taps.
        if (spanCount <= 1) {
          view3.setVisibility(View.GONE);
          return;
        } else {
          // The checkbox container tap also toggles the checkbox and reports the file.
          view3.setOnClickListener(new FileSelectClickListener(this, checkBox, fileInfo, 2));
          // The listener is attached after setChecked, so the restoring setChecked call does not
          // reach it.
          checkBox.setOnCheckedChangeListener(null);
          // indexOf uses equals, so a FileInfo equal to a selected one shows as checked.
          checkBox.setChecked(selected.indexOf(fileInfo) >= 0);
          checkBox.setOnCheckedChangeListener(new FileCheckChangeListener(this, fileInfo, 0));
          return;
        }
      default:
        FileInfo fileInfo2 = (FileInfo) visibleFiles.get(i);
        TextView textView6 = (TextView) fileViewHolder.root.findViewById(R.id.file_name_tv);
        view = fileViewHolder.root;
        view2 = (LinearLayout) view.findViewById(R.id.file_detail_tv);
        TextView textView7 = (TextView) view.findViewById(R.id.file_ctime_tv);
        TextView textView8 = (TextView) view.findViewById(R.id.file_size_tv);
        CheckBox checkBox2 = (CheckBox) view.findViewById(R.id.chk_file);
        view3 = (LinearLayout) view.findViewById(R.id.chk_container);
        ImageView imageView3 = (ImageView) view.findViewById(R.id.img_file);
        textView6.setText(fileInfo2.getDisplayName(null));
        long j3 = fileInfo2.fileSize;
        if (j3 > 0) {
          textView8.setText(Formatter.formatShortFileSize(context, j3));
        } else {
          textView8.setText("");
        }
        long j4 = fileInfo2.mtime;
        if (j4 > 0) {
          textView7.setText(DateFormatter.format(j4 * 1000));
        } else {
          textView7.setText("");
        }
        textView6.setOnClickListener(new FileClickListener(this, checkBox2, fileInfo2, 0));
        view2.setOnClickListener(new FileClickListener(this, checkBox2, fileInfo2, 1));
        String str2 = fileInfo2.fileExt;
        // Audio mode checks suffixes without the dot, so an extension ending in mp3, m4a, wav or
        // aac gets its icon and anything else the generic voice icon.
        imageView3.setImageResource(str2.endsWith("mp3") ? R.drawable.file_icon_mp3
                                                      : str2.endsWith("m4a") ? R.drawable.file_icon_m4a
                                                          : str2.endsWith("wav") ? R.drawable.file_icon_wav
                                                              : str2.endsWith(
                                                                  "aac") ? R.drawable.file_icon_aac
                                                              : R.drawable.file_icon_unkowm_voice);
        // Same spanCount rule as the document branch.
        if (spanCount <= 1) {
          view3.setVisibility(View.GONE);
          return;
        } else {
          view3.setOnClickListener(new FileClickListener(this, checkBox2, fileInfo2, 2));
          // Without this, a recycled row's listener from an earlier bind would fire on setChecked
          // and add or remove that earlier file.
          checkBox2.setOnCheckedChangeListener(null);
          checkBox2.setChecked(selected.indexOf(fileInfo2) >= 0);
          checkBox2.setOnCheckedChangeListener(new FileCheckChangeListener(this, fileInfo2, 1));
          return;
        }
    }
  }

  /**
   * Inflates with a null parent, so FileViewHolder supplies the layout params; it also stores the
   * context that bindFileItem later uses.
   */
  public final FileViewHolder createFileHolder(ViewGroup viewGroup) {
    View view;
    switch (switch0) {
      case 0:
        context = viewGroup.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.filepicker_docitem, null, false);
        return new FileViewHolder(view);
      default:
        context = viewGroup.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.filepicker_audioitem, null, false);
        return new FileViewHolder(view);
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    // Both modes bind through bindFileItem, which does its own switch on switch0.
    switch (switch0) {
      case 0:
        bindFileItem((FileViewHolder) holder, i);
        return;
      default:
        bindFileItem((FileViewHolder) holder, i);
        return;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    switch (switch0) {
      case 0:
        return createFileHolder(viewGroup);
      default:
        return createFileHolder(viewGroup);
    }
  }
}
