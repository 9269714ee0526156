package app.filepicker2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velritec.word.excel.R;

/**
 * One item of the file picker's type bar (recents, all, or one file type).
 */
public final class FilePickerItem extends FrameLayout {
    public final int type;

    public FilePickerItem(Context context, int titleRes, int type) {
        super(context);
        this.type = type;
        View.inflate(context, R.layout.filepicker_typeitem, this);
        ((TextView) findViewById(R.id.txt_title)).setText(titleRes);
    }
}
