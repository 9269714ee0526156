package paging;

import android.view.View;

/**
 * Hand-made view binding shared by several small layouts (root plus four views); kind says which:
 * 5 dialog_input (cancel, input, ok, title), 6 fragment_doc (pager, recovery, search, tabLayout),
 * 7 fragment_guide (image, bodyText, actionText, headerView), 8 fragment_pdf_share (fileNameInput,
 * largeButton, middleButton, smallButton), 9 the guide VIP coupon (background, countdown, actionText,
 * guideline), 11 dialog_top_tip (card, nameLayout, msg, title).
 */
public final class GuideBinding {
    public final View root;
    public View cancel, input, ok, title, msg, card, nameLayout;
    public View pager, recovery, search, tabLayout;
    public View image, bodyText, actionText, headerView;
    public View fileNameInput, largeButton, middleButton, smallButton;
    public View background, countdown, guideline;

    public GuideBinding(View root, View a, View b, View c, View d, int kind) {
        this.root = root;
        switch (kind) {
            case 5: cancel = a; input = b; ok = c; title = d; break;
            case 6: pager = a; recovery = b; search = c; tabLayout = d; break;
            case 7: image = a; bodyText = b; actionText = c; headerView = d; break;
            case 8: fileNameInput = a; largeButton = b; middleButton = c; smallButton = d; break;
            case 9: background = a; countdown = b; actionText = c; guideline = d; break;
            default: card = a; nameLayout = b; msg = c; title = d; break;
        }
    }

    public View getRoot() {
        return root;
    }
}
