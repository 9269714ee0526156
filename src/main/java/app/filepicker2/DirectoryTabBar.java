/*
 * Builds a row of directory tabs from a list of type codes and tracks which type is selected. Each
 * code indexes directoryItems for its title and icon, each tab is wired to a ClickDispatcher, and
 * selectTab updates the underline views and optionally tells the listener.
 */
package app.filepicker2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velritec.word.excel.R;

import java.util.ArrayList;

import app.callback.FileChooserCallback;
import app.dialog.SelectionCallback;
import app.filelist.ClickDispatcher;

public final class DirectoryTabBar {

  /**
   * Rows are {title string, icon}, indexed by type code 0 to 2; a code outside that range throws
   * ArrayIndexOutOfBoundsException in the constructor.
   */
  public static final int[][] directoryItems = new int[][]{
          {R.string.filepicker_dir_phone, R.drawable.filepicker_publicicon},
          {R.string.filepicker_dir_weixin, R.drawable.filepicker_wxicon},
          {R.string.filepicker_dir_qq, R.drawable.filepicker_qqicon}
  };
  public final LinearLayout container;
  public final int[] dirTypes;
  public final FileChooserCallback listener;
  public final ArrayList tabViews = new ArrayList();
  public int selectedIndex = -1;

  public DirectoryTabBar(LinearLayout linearLayout, int[] iArr, SelectionCallback selectionCallback) {
    container = linearLayout;
    dirTypes = iArr;
    listener = selectionCallback;
    for (int i = 0; i < dirTypes.length; i++) {
      int i2 = dirTypes[i];
      int[] iArr2 = directoryItems[i2];
      DirectoryTabView directoryTabView = new DirectoryTabView(container.getContext(), i2, iArr2[0],
              iArr2[1]);
      directoryTabView.setOnClickListener(new ClickDispatcher(i2, 2, this));
      container.addView(directoryTabView);
      tabViews.add(directoryTabView);
    }
    // With a single type there is nothing to switch between, so the bar is hidden.
    if (dirTypes.length == 1) {
      container.setVisibility(View.GONE);
    } else {
      container.setVisibility(View.VISIBLE);
    }
    // Passing false marks type 0 at startup without notifying the listener.
    selectTab(0, false);
  }

  /**
   * i is a type code, not a list position: for dirTypes {2, 1}, selectTab(1, true) underlines the
   * second tab and passes 1 to the listener.
   */
  public final void selectTab(int i, boolean z) {
    selectedIndex = i;
    for (int i2 = 0; i2 < tabViews.size(); i2++) {
      DirectoryTabView directoryTabView = (DirectoryTabView) tabViews.get(i2);
      boolean z2 = directoryTabView.type == i;
      ViewGroup viewGroup = (ViewGroup) directoryTabView.findViewById(R.id.fl_line);
      if (z2) {
        viewGroup.setVisibility(View.VISIBLE);
      } else {
        viewGroup.setVisibility(View.INVISIBLE);
      }
    }
    if (z) {
      listener.accept(i);
    }
  }
}
