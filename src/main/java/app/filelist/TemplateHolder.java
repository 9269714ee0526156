/*
 * Keeps the preview image and title text of one template row, looked up by id once when the row
 * view is created so that binding only sets the title and loads the image; a missing id fails here
 * with a null check exception.
 */
package app.filelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.word.excel.R;

public final class TemplateHolder extends RecyclerView.ViewHolder {
    public final ImageView previewImage;
    public final TextView titleText;

    public TemplateHolder(View view) {
        super(view);
        View previewView = view.findViewById(R.id.preview);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(previewView, "findViewById(...)");
        this.previewImage = (ImageView) previewView;
        View titleView = view.findViewById(R.id.title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.titleText = (TextView) titleView;
    }
}
