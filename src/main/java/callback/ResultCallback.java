package callback;

import androidx.activity.result.ActivityResultCallback;

import com.priratra.ocr.PicListActivity;

/**
 * Activity-result callback; the kind picks the receiver. Kind 19: PicListActivity's edit result.
 */
public final class ResultCallback implements ActivityResultCallback {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            default:
                PicListActivity.onEditResult((Boolean) result);
        }
    }
}
