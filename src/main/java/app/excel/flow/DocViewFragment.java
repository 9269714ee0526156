/*
 * Displays a single document whose location arrives as the docUrl argument. onCreate reads the
 * argument. onCreateView inflates fragment_doc_view and wraps its FrameLayout root in a
 * MediaHelper binding. onViewCreated starts the viewing coroutine only when a URL was supplied.
 * The binding is cleared in onDestroyView, so it is valid only while the view exists.
 */
package app.excel.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import app.media.helper.MediaHelper;

import com.velritec.word.excel.R;

import kotlin.jvm.internal.Intrinsics;


public final class DocViewFragment extends Fragment {
    public MediaHelper binding;
    public String docUrl;

    public static final int unset = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Stays null when the argument is absent, and onViewCreated then launches nothing.
            this.docUrl = arguments.getString("docUrl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = inflater.inflate(R.layout.fragment_doc_view, viewGroup, false);
        // Guards the FrameLayout cast below.
        if (viewInflate == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout frameLayout = (FrameLayout) viewInflate;
        return (this.binding = new MediaHelper(frameLayout, frameLayout, 17)).getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Without a URL the view stays empty.
        if (this.docUrl != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
            DocxViewCoroutineKt.launchDocxViewCoroutine(this);
        }
    }
}
