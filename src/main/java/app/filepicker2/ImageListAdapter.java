/*
 * Shows image files as thumbnails in the picker grid. onBindViewHolder loads a 300 by 300
 * thumbnail for each file's URI, wires thumbnail and checkbox taps to ImageClickListener, and with
 * a spanCount above 1 links the checkbox to the selected list; onViewRecycled clears the image so
 * a reused cell does not show an old one.
 */
package app.filepicker2;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.word.excel.R;
import com.priratra.globallibs.file.FileInfo;

import java.io.IOException;

import config.AppConfig;
import appcontext.AppContextHolder;

public final class ImageListAdapter extends FileListBaseAdapter {

  public final Size thumbSize = new Size(300, 300);

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    Bitmap bitmap;
    FileViewHolder fileViewHolder = (FileViewHolder) holder;
    FileInfo fileInfo = (FileInfo) visibleFiles.get(i);
    CheckBox checkBox = (CheckBox) fileViewHolder.root.findViewById(R.id.chk_file);
    View view = fileViewHolder.root;
    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.chk_container);
    ImageView imageView = (ImageView) view.findViewById(R.id.img_file);
    Uri uri = fileInfo.fileUri;
    Size size = thumbSize;
    // From API 29 any content URI is tried through loadThumbnail; an IOException is logged and
    // leaves the cell blank.
    if (Build.VERSION.SDK_INT >= 29) {
      try {
        bitmap = AppContextHolder.context.getContentResolver().loadThumbnail(uri, size, null);
      } catch (IOException e) {
        AppConfig.logError(e);
        bitmap = null;
      }
    } else {
      // Below API 29 only MediaStore URIs get a thumbnail, looked up by the id parsed from the
      // URI; other URIs show no image.
      bitmap = MediaStore.AUTHORITY.equals(uri.getAuthority()) ? MediaStore.Images.Thumbnails.getThumbnail(
              AppContextHolder.context.getContentResolver(), ContentUris.parseId(uri), 3, null) : null;
    }
    // Both lookups return the bitmap directly, so the thumbnail is decoded on the thread that
    // binds the view.
    imageView.setImageBitmap(bitmap);
    imageView.setOnClickListener(new ImageClickListener(this, checkBox, fileInfo, 0));
    // A spanCount of 1 or less hides the checkbox area, leaving only the thumbnail tap.
    if (spanCount <= 1) {
      linearLayout.setVisibility(View.GONE);
      return;
    } else {
      linearLayout.setOnClickListener(new ImageClickListener(this, checkBox, fileInfo, 1));
      checkBox.setOnCheckedChangeListener(new FileCheckChangeListener(this, fileInfo, 2));
      checkBox.setChecked(selected.indexOf(fileInfo) >= 0);
      return;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    context = viewGroup.getContext();
    return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.filepicker_imageitem, null, false));
  }

  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder holder) {
    ((ImageView) ((FileViewHolder) holder).root.findViewById(R.id.img_file)).setImageDrawable(
            null);
    super.onViewRecycled(holder);
  }
}
