/*
 * Shows each PicModel's bitmap as one list item and hands item clicks, with their model, to the
 * listener set through setOnItemClickLitener. updatePic, removePic and rotatePic change a picture
 * and then notify the RecyclerView. removePic deletes through OcrLibs rather than from this
 * adapter's list, so the list given to the constructor must be the one OcrLibs edits, or the view
 * and data drift apart.
 */
package com.priratra.ocr.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.priratra.ocr.OcrLibs;
import com.priratra.ocr.R;
import com.priratra.ocr.model.PicModel;

import java.util.ArrayList;

/** Pages of the OCR picture list; the list is OcrLibs' shared one. */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {
    public interface OnItemClickLitener {
        void onItemClick(View view, PicModel picModel);
    }

    private final ArrayList<PicModel> list;
    private final Context context;
    private OnItemClickLitener listener;

    public GalleryAdapter(ArrayList<PicModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.recyclerview_picitem, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PicModel pic = list.get(position);
        holder.image.setImageBitmap(pic.picbmp);
        // The lambda keeps the model bound at this position. The listener is read at click time,
        // so a listener set after binding still works, and a null listener ignores the click.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, pic);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void updatePic(PicModel pic) {
        // PicModel does not override equals, so only the same instance matches; a model not in the
        // list changes nothing.
        int index = list.indexOf(pic);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    /** The last remaining picture is kept (see OcrLibs.removePic). */
    public void removePic(int index) {
        OcrLibs.removePic(index);
        // A full refresh is used because the removal shifts every later position, and OcrLibs may
        // keep the last picture, so a single removal notice could be wrong.
        notifyDataSetChanged();
    }

    public void rotatePic(int degree, int index) {
        // An index out of range is ignored, which also covers an empty list.
        if (index < 0 || index >= list.size()) {
            return;
        }
        PicModel pic = list.get(index);
        // BitmapUtils.rotate makes a new bitmap unless the angle is a multiple of 360 or the
        // bitmap is null; for example, 90 degrees turns a 400x300 picture into 300x400.
        pic.updateBmp(BitmapUtils.rotate(pic.picbmp, degree));
        notifyItemChanged(index);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgView);
        }
    }
}
