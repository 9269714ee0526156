/*
 * Click handler for the two choices of ImageShareSelectDialog. It stores the chosen option in the
 * dialog's selection field and then closes the dialog, waiting to dismiss until the dialog's view
 * is resumed if it is not resumed yet. The stored value is what the dialog's onDestroyView later
 * passes to the waiting continuation.
 */
package app.dialog2;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DialogCloseListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 stores selection 1, and any other value stores selection 2.
     */
    public final int index;
    public final ImageShareSelectDialog owner;

    public DialogCloseListener(ImageShareSelectDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        int index = this.index;
        ImageShareSelectDialog owner = this.owner;
        // Selection is written before dismissing so it is already set when onDestroyView reads it.
        // For example, index 1 (the long-image option) leads the dialog to resume its continuation
        // with 2.
        switch (index) {
            case 0: {
                ImageShareSelectDialog owner2 = owner;
                int index2 = ImageShareSelectDialog.defaultIndex;
                owner2.selection = 1;
                dismissDialog(owner2);
                break;
            }
            default: {
                ImageShareSelectDialog owner2 = owner;
                int index2 = ImageShareSelectDialog.defaultIndex;
                owner2.selection = 2;
                dismissDialog(owner2);
                break;
            }
        }
        return;
    }

    // Dismisses right away once resumed, otherwise waits for the view lifecycle to get there.
    private final void dismissDialog(ImageShareSelectDialog owner) {
        DialogFragment dialog = owner;
        // Once the fragment is no longer added there is nothing to close, so the click is ignored.
        if (!dialog.isAdded()) {
            return;
        }
        Lifecycle lifecycle = dialog.getViewLifecycleOwner().getLifecycle();
        boolean isResumed = ((LifecycleRegistry) lifecycle).getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0;
        if (isResumed) {
            dialog.dismiss();
        } else {
            // Dismissed once the view is resumed again.
            DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
                @Override
                public void onResume(LifecycleOwner lifecycleOwner) {
                    // The observer removes itself first so it fires only once and does not stay
                    // attached to the lifecycle after the dismissal.
                    lifecycle.removeObserver(this);
                    dialog.dismiss();
                }
            };
            lifecycle.addObserver(observer);
        }
    }
}
