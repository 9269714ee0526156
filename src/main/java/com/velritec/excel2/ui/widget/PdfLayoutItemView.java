/*
 * Image tile inflated from item_pdf_layout with a selection marker: the constructor fills the
 * image and selected state from XML attributes, and setImg and setSelect change them later.
 */
package com.velritec.excel2.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velritec.word.excel.R;

import attrs.CustomAttrs;

/**
 * 用于显示图片的view，可设置是否选中（显示/隐藏选择框）
 */
public final class PdfLayoutItemView extends ConstraintLayout {
    public ImageView imageView;
    public ImageView selectView;

    public PdfLayoutItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflated with attachToRoot true, so the returned view is this layout and both lookups
        // search the inflated children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_pdf_layout, this, true);
        View findViewById = inflate.findViewById(R.id.img);
        imageView = (ImageView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.select);
        selectView = (ImageView) findViewById2;

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, CustomAttrs.PDF_LAYOUT_ITEM_VIEW);
        // Index 1 holds the image resource, defaulting to R.color.Alpha_0 when unset; index 0
        // holds the selected flag, defaulting to false.
        int resourceId = obtainStyledAttributes.getResourceId(1, R.color.Alpha_0);
        boolean selected = obtainStyledAttributes.getBoolean(0, false);
        obtainStyledAttributes.recycle();
        this.imageView.setImageResource(resourceId);
        setSelect(selected);
    }

    public final void setImg(int resId) {
        this.imageView.setImageResource(resId);
    }

    public final void setSelect(boolean selected) {
        if (selected) {
            this.selectView.setVisibility(View.VISIBLE);
            return;
        }
        // GONE rather than INVISIBLE, so an unselected tile keeps no space for the marker.
        this.selectView.setVisibility(View.GONE);
    }
}
