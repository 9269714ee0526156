package attrs;

import com.velritec.word.excel.R;

/** The custom views' styleable arrays (res/values/attrs_excel2.xml). */
public final class CustomAttrs {
    /** [0] scrollEnable (boolean). */
    public static final int[] MY_SCROLL_VIEW = R.styleable.MyScrollView;
    /** [0] pdfSelected (boolean), [1] pdfSrc (reference). */
    public static final int[] PDF_LAYOUT_ITEM_VIEW = R.styleable.PdfLayoutItemView;

    private CustomAttrs() {
    }
}
