/*
 * Shows the text held in ViewActivity.jobText in an EditText that takes no typing. The view is
 * inflated and wrapped in onCreateView, filled in onViewCreated and released in onDestroyView, so
 * binding is non-null only between those calls.
 */
package app.excel.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.velritec.excel2.ui.activity.ViewActivity;
import com.velritec.word.excel.R;

import app.media.helper.MediaHelper;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class TextViewFragment extends Fragment {

    public static final int ARG_POSITION = 0;

    /**
     * Holds the root FrameLayout and the EditText; null outside the view's lifetime.
     */
    public MediaHelper binding;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getArguments();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_txt_view, viewGroup, false);
        int id = R.id.text;
        // A missing text view fails at once, with the resource name in the message, instead of
        // later with a bare null.
        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.text);
        if (editText == null) {
            String resourceName = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = new MediaHelper((FrameLayout) inflate, editText, 19);
        return this.binding.getFrameLayout();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views so the fragment does not keep them after its view is destroyed.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        MediaHelper mediaHelper = this.binding;
        Intrinsics.checkNotNull(mediaHelper);
        // Read-only text view
        ((EditText) mediaHelper.holder).setKeyListener(null);
        // The text is read from a static field when the view is created, so later changes to it
        // show only once the view is created again.
        MediaHelper mediaHelper2 = this.binding;
        Intrinsics.checkNotNull(mediaHelper2);
        ((EditText) mediaHelper2.holder).setText(ViewActivity.jobText);
    }
}
