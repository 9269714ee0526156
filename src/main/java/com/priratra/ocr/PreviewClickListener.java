/*
 * Routes the clicks of all OcrPreviewActivity buttons through one listener class. The
 * constructor's code picks the static handler that gets the activity and the view: 0 copy, 1
 * newline toggle, 2 rescan, 3 back.
 */
package com.priratra.ocr;

import android.view.View;

/** Click listener of OcrPreviewActivity's buttons; the code picks the button. */
public final class PreviewClickListener implements View.OnClickListener {
    private final OcrPreviewActivity activity;
    private final int code;

    public PreviewClickListener(OcrPreviewActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                OcrPreviewActivity.onCopyClick(activity, view);
                return;
            case 1:
                OcrPreviewActivity.onNewlineClick(activity, view);
                return;
            case 2:
                OcrPreviewActivity.onRescanClick(activity, view);
                return;
            case 3:
                OcrPreviewActivity.onBackClick(activity, view);
                return;
            // Any other code, negative ones included, exports.
            default:
                OcrPreviewActivity.onExportClick(activity, view);
        }
    }
}
