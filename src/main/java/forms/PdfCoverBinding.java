package forms;

import android.view.View;

import com.velritec.excel2.ui.widget.PdfLayoutItemView;

/**
 * View binding of R.layout.fragment_pdf_cover (the PDF maker's cover step). The fragment names the
 * views by id; PdfCoverStyleListener names the same views by role: item1..9 = cover1..9, inputGrid =
 * text (the grid of inputs), inputFirst = title, inputSecond = subtitle, inputThird = author (footer).
 */
public final class PdfCoverBinding {
    public final View root;
    public final View author, subtitle, text, title;
    public final PdfLayoutItemView cover1, cover2, cover3, cover4, cover5, cover6, cover7, cover8, cover9;
    public final PdfLayoutItemView item1, item2, item3, item4, item5, item6, item7, item8, item9;
    public final View inputGrid, inputFirst, inputSecond, inputThird;

    public PdfCoverBinding(View root, View author, PdfLayoutItemView cover1, PdfLayoutItemView cover2,
            PdfLayoutItemView cover3, PdfLayoutItemView cover4, PdfLayoutItemView cover5, PdfLayoutItemView cover6,
            PdfLayoutItemView cover7, PdfLayoutItemView cover8, PdfLayoutItemView cover9, View subtitle, View text,
            View title) {
        this.root = root;
        this.author = author;
        this.subtitle = subtitle;
        this.text = text;
        this.title = title;
        this.cover1 = item1 = cover1;
        this.cover2 = item2 = cover2;
        this.cover3 = item3 = cover3;
        this.cover4 = item4 = cover4;
        this.cover5 = item5 = cover5;
        this.cover6 = item6 = cover6;
        this.cover7 = item7 = cover7;
        this.cover8 = item8 = cover8;
        this.cover9 = item9 = cover9;
        this.inputGrid = text;
        this.inputFirst = title;
        this.inputSecond = subtitle;
        this.inputThird = author;
    }
}
