/*
 * Shows one directory tab: inflates filepicker_diritem, sets the icon once and formats the title
 * with an optional file count.
 */
package app.filepicker2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritec.word.excel.R;

public final class DirectoryTabView extends FrameLayout {

  public final int titleRes;
  public final int type;

  public DirectoryTabView(Context context, int i, int i2, int i3) {
    super(context);
    type = i;
    titleRes = i2;
    View.inflate(context, R.layout.filepicker_diritem, this);
    setFileCount(-1);
    ((ImageView) findViewById(R.id.img_icon)).setImageResource(i3);
  }

  /**
   * A count of 0 or more is appended in parentheses, so title T with 12 shows T(12); a negative
   * count, as the constructor passes, shows the title alone.
   */
  public void setFileCount(int i) {
    TextView textView = (TextView) findViewById(R.id.txt_title);
    StringBuilder append = new StringBuilder().append(getContext().getResources().getString(titleRes));
    if (i >= 0) {
      append.append("(").append(i).append(")").toString();
    } else {
      append.append("");
    }
    String s = append.toString();
    textView.setText(s);
  }
}
