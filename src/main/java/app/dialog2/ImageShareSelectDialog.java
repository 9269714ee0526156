/*
 * Dialog asking whether images should be shared as one long image or as multiple images. Each
 * option's click goes through DialogCloseListener, which stores a selection and dismisses.
 * onDestroyView then resumes the waiting continuation with that selection, or with a cancellation
 * failure when the dialog closed without a choice.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.convert.ResultCallback;
import com.velritec.word.excel.databinding.DialogImageShareSelectBinding;
import kotlin.ResultKt;
import com.velritec.word.excel.R;

import java.util.concurrent.CancellationException;
import androidx.viewbinding.ViewBindings;

public final class ImageShareSelectDialog extends DialogFragment {
    public DialogImageShareSelectBinding binding;

    /**
     * -1 means no choice was made; DialogCloseListener sets 1 for multiple images and 2 for a long
     * image.
     */
    public int selection = -1;
    /**
     * Must be set by the caller before the view is destroyed, or the result goes nowhere. It is
     * cleared after one resume so the same continuation is not resumed twice.
     */
    public ResultCallback continuation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int contentViewId = R.layout.dialog_image_share_select;
        View rootElement = inflater.inflate(contentViewId, container, false);

        // If a view is missing, contentViewId is reused to hold that view's id so the exception
        // names it.
        TextView longImageText = (TextView) ViewBindings.findChildViewById(rootElement, R.id.longImage);
        if (longImageText != null) {
            TextView multipleImageText = (TextView) ViewBindings.findChildViewById(rootElement, R.id.multipleImages);
            if (multipleImageText != null) {

                binding = new DialogImageShareSelectBinding(
                        (LinearLayout) rootElement,
                        longImageText,
                        multipleImageText
                );

                LinearLayout root = binding.getRoot();
                return root;

            } else {
                contentViewId = R.id.multipleImages;
            }
        } else {
            contentViewId = R.id.longImage;
        }

        String name = rootElement.getResources().getResourceName(contentViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Index 0 (multiple images) becomes selection 1 and index 1 (long image) becomes selection 2
     * inside DialogCloseListener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Add Click Listeners
        ((TextView) binding.multipleImages).setOnClickListener(new DialogCloseListener(this, 0));
        ((TextView) binding.longImage).setOnClickListener(new DialogCloseListener(this, 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (selection == -1) {
            if (continuation != null) {
                // createFailure wraps the exception as a failed Result, so the suspended caller
                // sees a CancellationException for any close without a click.
                Object exception = ResultKt.createFailure(new CancellationException());
                continuation.continuation.resumeWith(exception);
            }
        } else {
            if (continuation != null) {
                // The boxed selection is delivered as the successful result, so the caller
                // receives 1 or 2.
                Integer result = Integer.valueOf(selection);
                continuation.continuation.resumeWith(result);
            }
        }
        continuation = null;
        binding = null;
    }

    public static final int defaultIndex = 0;
}
