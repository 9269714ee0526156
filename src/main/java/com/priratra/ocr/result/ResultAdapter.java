/*
 * Shows each ResultModel page by decoding its picpath when bound, while the text stays in the
 * models. updateResultData stores edits, and switchIndent toggles a page between its joined text
 * and the version with line breaks saved in withBreaks under the page index. When the text
 * changes, the saved version is dropped, so a later toggle cannot bring back stale text.
 * getResultList returns the list instance the adapter works on.
 */
package com.priratra.ocr.result;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.priratra.ocr.R;
import com.priratra.ocr.model.ResultModel;

import java.util.ArrayList;
import java.util.HashMap;

/** Pages of the OCR preview: each page's picture; the text of the page in view is edited outside. */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.Holder> {
    private final ArrayList<ResultModel> list;
    private final Context context;
    /** Text with its line breaks, kept while a page is shown joined (switchIndent). */
    private final HashMap<Integer, String> withBreaks = new HashMap<>();

    public ResultAdapter(ArrayList<ResultModel> list, Context context) {
        // A null list becomes an empty one, so the count and lookups need no null checks.
        this.list = list == null ? new ArrayList<>() : list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.recyclerview_resultitem, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The file is decoded again on every bind; a missing or unreadable file decodes to null
        // and leaves the image empty.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(list.get(position).picpath));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public ResultModel getResultData(int index) {
        // Out-of-range indexes give null, which updateResultData and switchIndent treat as "do
        // nothing".
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public void updateResultData(int index, String text) {
        ResultModel model = getResultData(index);
        if (model != null) {
            // Storing the same text keeps the saved version with breaks. New or null text drops
            // it, because it no longer matches the page.
            if (text == null || !text.equals(model.result)) {
                withBreaks.remove(index);
            }
            model.result = text;
        }
    }

    /** Joins the page's lines into one paragraph, or gives the line breaks back. */
    public void switchIndent(int index) {
        ResultModel model = getResultData(index);
        if (model == null || model.result == null) {
            return;
        }
        // Removing the saved text makes the toggle symmetric: for example, "a\nb" becomes "ab"
        // with "a\nb" saved, and the next call restores "a\nb" and clears the save.
        String saved = withBreaks.remove(index);
        if (saved != null) {
            model.result = saved;
        } else if (model.result.contains("\n")) {
            withBreaks.put(index, model.result);
            model.result = model.result.replace("\r", "").replace("\n", "");
        }
    }

    public ArrayList<ResultModel> getResultList() {
        return list;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgView);
        }
    }
}
