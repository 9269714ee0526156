package camera.capture;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialCalendar;
import com.velritec.word.excel.R;

import core.DialogClickListener;
import core.ProcessedImage;

import functional.Mapper;

import processing.Operation;
import processing.Packet;

import res.Styleables;

import styles.ItemStyles;

import support.ThemeAttributes;

/**
 * One holder with two uses: views bound from a layout with variant passed in, or calendar styles
 * read from the theme with variant 1.
 */
public final class MaterialCalendarStyle {
    public final int variant;
    public final Object root;
    public Object label;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object last;

    public MaterialCalendarStyle(ViewGroup group, View view, View view1, View view2, View view3, View view4,
            TextView view5, View view6, int variant) {
        this.variant = variant;
        this.root = group;
        this.first = view;
        this.second = view1;
        this.third = view2;
        this.fourth = view3;
        this.fifth = view4;
        this.label = view5;
        this.last = view6;
    }

    /**
     * Every variant casts root to LinearLayout.
     */
    public final LinearLayout getRoot() {
        int variant = this.variant;
        Object root = this.root;
        switch (variant) {
            case 2:
                return (LinearLayout) root;
            case 3:
                return (LinearLayout) root;
            case 4:
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    /**
     * first maps the input to a packet, and label maps that packet to the result.
     */
    public final ProcessedImage process(ImageInput input) {
        Packet packet = (Packet) ((Mapper) (Operation) this.first).apply(input);
        // 35 is the YUV_420_888 image format
        if (packet.format == 35) {
            input.getClass();
            throw null;
        }
        return (ProcessedImage) ((Mapper) (Operation) label).apply(packet);
    }

    public final DialogClickListener toListener(ImageInput input) {
        Packet packet = (Packet) ((Mapper) (Operation) this.first).apply(input);
        input.getClass();
        throw null;
    }

    /**
     * Reads item styles from the materialCalendarStyle theme attribute. A missing resource id is
     * read as 0.
     */
    public MaterialCalendarStyle(Context context) {
        variant = 1;
        TypedArray array = context.obtainStyledAttributes(ThemeAttributes.resolve(context,
                R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()).data,
                Styleables.materialCalendar);
        root = ItemStyles.fromResource(context, array.getResourceId(4, 0));
        label = ItemStyles.fromResource(context, array.getResourceId(2, 0));
        first = ItemStyles.fromResource(context, array.getResourceId(3, 0));
        second = ItemStyles.fromResource(context, array.getResourceId(5, 0));
        // The default color of this list, read at index 7, becomes the color of the Paint stored
        // in last.
        ColorStateList list = com.bumptech.glide.c_2.l(context, array, 7);
        third = ItemStyles.fromResource(context, array.getResourceId(9, 0));
        fourth = ItemStyles.fromResource(context, array.getResourceId(8, 0));
        fifth = ItemStyles.fromResource(context, array.getResourceId(10, 0));
        Paint paint = new Paint();
        last = paint;
        paint.setColor(list.getDefaultColor());
        // Must stay last, after every read from the array.
        array.recycle();
    }
}
