/*
 * Bottom sheet offering ways to pick a file. onCreateView inflates the layout into rootView,
 * onViewCreated attaches a ChooserClickListener with codes 0 to 3 to the three options and the
 * close icon, and the static current reference is cleared whenever the sheet is cancelled or
 * dismissed.
 */
package app.filepicker2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseBottomSheetFragment;

import app.callback.FileChooserCallback;
import config.AppConfig;

public class FileChooserDialog extends BaseBottomSheetFragment {

  /**
   * Shared across instances; ChooserClickListener dismisses through it, and it is null once the
   * sheet closes.
   */
  public static FileChooserDialog current = null;
  public FileChooserCallback callback;
  /**
   * Must be set before the view is created, since it is read only in onViewCreated.
   */
  public boolean hideLastOption = false;
  public View rootView;

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    super.onCancel(dialogInterface);
    current = null;
  }

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    rootView = layoutInflater.inflate(R.layout.lib_filechooser, viewGroup, false);
    return rootView;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
    current = null;
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    rootView.findViewById(R.id.ll_chooser0).setOnClickListener(new ChooserClickListener(this, 0));
    rootView.findViewById(R.id.ll_chooser1).setOnClickListener(new ChooserClickListener(this, 1));
    rootView.findViewById(R.id.ll_chooser2).setOnClickListener(new ChooserClickListener(this, 2));
    rootView.findViewById(R.id.img_close).setOnClickListener(new ChooserClickListener(this, 3));
    // Boolean.TRUE.equals treats a null membership result as false, keeping the instructions
    // option visible.
    if (Boolean.TRUE.equals(com.priratra.globallibs.business.AccountManager.getInstance().isMemberValid()) || hideLastOption) {
      rootView.findViewById(R.id.ll_chooser2).setVisibility(View.GONE);
    }
  }
}
