package app.filepicker2;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritec.word.excel.R;

import java.util.ArrayList;
import java.util.List;

import app.callback.FileChooserCallback;
import app.filelist.ClickDispatcher;

/**
 * The file picker's type bar (the kind-13 role of app.ui.TaggedHolder). The recents item (type
 * 9999) always comes first. A one-element type array shows a single "all" item of type 0 instead of
 * that type. Otherwise each value picks its label from c_2.k and becomes the item's type.
 */
public final class FileTypeBar {
    public final LinearLayout container;
    public final int[] types;
    public final FileChooserCallback listener;
    public final List<FilePickerItem> items = new ArrayList<>();

    public FileTypeBar(LinearLayout linearLayout, int[] types, FileChooserCallback listener) {
        this.container = linearLayout;
        this.types = types;
        this.listener = listener;
        Context context = linearLayout.getContext();
        FilePickerItem recents = new FilePickerItem(context, R.string.btn_recents, 9999);
        recents.setOnClickListener(new FilePickerListener(this, 0));
        container.addView(recents);
        items.add(recents);
        if (types.length == 1) {
            FilePickerItem all = new FilePickerItem(context, R.string.btn_all, 0);
            all.setOnClickListener(new FilePickerListener(this, 1));
            container.addView(all);
            items.add(all);
            return;
        }
        for (int type : types) {
            FilePickerItem item = new FilePickerItem(context, com.bumptech.glide.c_2.k[type], type);
            item.setOnClickListener(new ClickDispatcher(type, 3, this));
            container.addView(item);
            items.add(item);
        }
    }

    /**
     * The item whose type matches is highlighted and every other item is dimmed. The callback is
     * told even if no item matched.
     */
    public final void selectType(int type) {
        for (FilePickerItem item : items) {
            LinearLayout background = item.findViewById(R.id.ll_bg);
            TextView title = item.findViewById(R.id.txt_title);
            if (item.type == type) {
                background.setBackgroundResource(R.drawable.filepicker_type_bg);
                title.setTextColor(Color.parseColor("#FEFFFE"));
            } else {
                background.setBackgroundResource(R.drawable.filepicker_type_bg_low);
                title.setTextColor(Color.parseColor("#4A5A7B"));
            }
        }
        listener.accept(type);
    }
}
