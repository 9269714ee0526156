/*
 * Routes the clicks of all CaptureActivity buttons through one listener class. The code fixed at
 * construction picks which static CaptureActivity handler receives the activity and the clicked
 * view: 0 back, 1 capture, 2 select picture.
 */
package com.priratra.ocr;

import android.view.View;

/** Click listener of CaptureActivity's buttons; the code picks the button. */
public final class CaptureClickListener implements View.OnClickListener {
    private final CaptureActivity activity;
    private final int code;

    public CaptureClickListener(CaptureActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                CaptureActivity.onBackClick(activity, view);
                return;
            case 1:
                CaptureActivity.onCaptureClick(activity, view);
                return;
            case 2:
                CaptureActivity.onSelectPicClick(activity, view);
                return;
            // Any other code, negative ones included, opens the picture list.
            default:
                CaptureActivity.onPicListClick(activity, view);
        }
    }
}
