/*
 * Routes the clicks of all PicEditActivity buttons through one listener class. The code fixed at
 * construction picks the static handler that gets the activity and the view: 0 rotate left, 1
 * rotate right, 2 crop, 3 back.
 */
package com.priratra.ocr;

import android.view.View;

/** Click listener of PicEditActivity's buttons; the code picks the button. */
public final class EditClickListener implements View.OnClickListener {
    private final PicEditActivity activity;
    private final int code;

    public EditClickListener(PicEditActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                PicEditActivity.onRotateLeftClick(activity, view);
                return;
            case 1:
                PicEditActivity.onRotateRightClick(activity, view);
                return;
            case 2:
                PicEditActivity.onCropClick(activity, view);
                return;
            case 3:
                PicEditActivity.onBackClick(activity, view);
                return;
            // Any other code, negative ones included, resets the crop.
            default:
                PicEditActivity.onCropResetClick(activity, view);
        }
    }
}
