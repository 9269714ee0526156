/*
 * Routes the clicks of all PicListActivity buttons through one listener class. The constructor's
 * code picks the static handler that gets the activity and the view: 0 rotate left, 1 rotate
 * right, 2 crop, 3 go to camera.
 */
package com.priratra.ocr;

import android.view.View;

/** Click listener of PicListActivity's buttons; the code picks the button. */
public final class PicListClickListener implements View.OnClickListener {
    private final PicListActivity activity;
    private final int code;

    public PicListClickListener(PicListActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                PicListActivity.onRotateLeftClick(activity, view);
                return;
            case 1:
                PicListActivity.onRotateRightClick(activity, view);
                return;
            case 2:
                PicListActivity.onCropClick(activity, view);
                return;
            case 3:
                PicListActivity.onGoCameraClick(activity, view);
                return;
            // Any other code, negative ones included, deletes, so a mistyped code becomes the
            // delete button.
            default:
                PicListActivity.onDeleteClick(activity, view);
        }
    }
}
