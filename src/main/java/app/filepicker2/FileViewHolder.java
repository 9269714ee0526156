/*
 * Holds a picker row's root view and gives it full width and content height, because the adapters
 * inflate rows without a parent.
 */
package app.filepicker2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class FileViewHolder extends RecyclerView.ViewHolder {

  public final View root;

  public FileViewHolder(View view) {
    super(view);
    view.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    root = view;
  }
}
