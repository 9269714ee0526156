/*
 * Shows a vertical RecyclerView driven by a string array passed under the "urls" argument.
 * onCreate reads the array, onCreateView inflates fragment_img_view and keeps its root and
 * recycler in a MediaHelper, and onViewCreated sets a linear layout and a PermissionTextAdapter
 * built from this fragment.
 */
package app.excel.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.helper.MediaHelper;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import app.ui.listeners.PermissionTextAdapter;

import com.velritec.word.excel.R;

public final class ImageViewerFragment extends Fragment {

    public static final int initialValue = 0;

    /**
     * Non-null from onCreateView until onDestroy; onViewCreated reads the recycler from its holder
     * field.
     */
    public MediaHelper binding;

    /**
     * Starts empty so code reading it sees an empty array rather than null when the fragment has
     * no arguments.
     */
    public String[] urls = new String[0];

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String[] stringArray = arguments.getStringArray("urls");
            // A bundle without "urls" also falls back to an empty array, keeping urls non-null.
            if (stringArray == null) {
                stringArray = new String[0];
            }
            this.urls = stringArray;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate =
                layoutInflater.inflate(R.layout.fragment_img_view, viewGroup, false);
        RecyclerView recyclerView =
                (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler);
        if (recyclerView != null) {
            this.binding =
                    new MediaHelper((FrameLayout) inflate, recyclerView, 18);
            return this.binding.getRoot();
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        inflate.getResources().getResourceName(R.id.recycler)));
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Cleared in onDestroy, so the binding still refers to the old views between onDestroyView
        // and onDestroy.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        MediaHelper mediaHelper = this.binding;
        Intrinsics.checkNotNull(mediaHelper);
        RecyclerView recyclerView = (RecyclerView) mediaHelper.holder;
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MediaHelper mediaHelper2 = this.binding;
        Intrinsics.checkNotNull(mediaHelper2);
        ((RecyclerView) mediaHelper2.holder)
                .setAdapter(new PermissionTextAdapter(this));
    }
}
