/*
 * Click listener holding a MessageDialog and a mode; onClick branches on mode 0 versus any other
 * value.
 */
package app.dialog;

import android.view.View;

public final class PlaceholderClickListener implements View.OnClickListener {
    public final int mode;
    public final MessageDialog owner;

    public PlaceholderClickListener(MessageDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = MessageDialog.DEFAULT_STYLE;
                throw null;
            default:
                int j = MessageDialog.DEFAULT_STYLE;
                throw null;
        }
    }


}
