package layouts;

import android.view.View;

import com.velritec.excel2.ui.widget.PdfLayoutItemView;

/**
 * View binding of R.layout.fragment_pdf_layout (the PDF maker's layout step). The fragment names the
 * views by id; PdfLayoutUpdater names the same views by role: portrait = layoutVertical, landscape =
 * layoutHorizontal, layout1..5 = baseLayout1..5, option0..2 = the page-size items in list order
 * (a6, a4, a5: pageSizeIndex 0, 1, 2).
 */
public final class ActivityViewBinding {
    public final View root;
    public final View a4, a5, a6;
    public final PdfLayoutItemView baseLayout1, baseLayout2, baseLayout3, baseLayout4, baseLayout5;
    public final PdfLayoutItemView layoutHorizontal, layoutVertical;
    public final View portrait, landscape, layout1, layout2, layout3, layout4, layout5;
    public final View option0, option1, option2;

    public ActivityViewBinding(View root, View a4, View a5, View a6, PdfLayoutItemView baseLayout1,
            PdfLayoutItemView baseLayout2, PdfLayoutItemView baseLayout3, PdfLayoutItemView baseLayout4,
            PdfLayoutItemView baseLayout5, PdfLayoutItemView layoutHorizontal, PdfLayoutItemView layoutVertical) {
        this.root = root;
        this.a4 = a4;
        this.a5 = a5;
        this.a6 = a6;
        this.baseLayout1 = baseLayout1;
        this.baseLayout2 = baseLayout2;
        this.baseLayout3 = baseLayout3;
        this.baseLayout4 = baseLayout4;
        this.baseLayout5 = baseLayout5;
        this.layoutHorizontal = layoutHorizontal;
        this.layoutVertical = layoutVertical;
        this.portrait = layoutVertical;
        this.landscape = layoutHorizontal;
        this.layout1 = baseLayout1;
        this.layout2 = baseLayout2;
        this.layout3 = baseLayout3;
        this.layout4 = baseLayout4;
        this.layout5 = baseLayout5;
        this.option0 = a6;
        this.option1 = a4;
        this.option2 = a5;
    }
}
