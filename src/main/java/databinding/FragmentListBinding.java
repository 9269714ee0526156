/*
 * Inflates fragment_list and binds its three required children, exposing them under role names
 * (primary to quaternary) instead of layout ids. inflate is the only way in, and it either returns
 * a complete binding or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.word.excel.R;

/**
 * View binding of fragment_list (the kind-12 role of app.ui.TaggedHolder): primary = root,
 * secondary = noData, tertiary = recycler, quaternary = refresh.
 */
public final class FragmentListBinding implements ViewBinding {
    public final FrameLayout primary;
    public final LinearLayout secondary;
    public final RecyclerView tertiary;
    public final SwipeRefreshLayout quaternary;

    public FragmentListBinding(FrameLayout root, LinearLayout noData, RecyclerView recycler, SwipeRefreshLayout refresh) {
        this.primary = root;
        this.secondary = noData;
        this.tertiary = recycler;
        this.quaternary = refresh;
    }

    @Override
    public FrameLayout getRoot() {
        return primary;
    }

    /**
     * The children are checked in the order noData, recycler, refresh; the exception names the
     * first missing view.
     */
    public static FragmentListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attach is false: parent only supplies layout params, so the caller must add getRoot() to
        // a container itself, and parent may be null.
        View view = inflater.inflate(R.layout.fragment_list, parent, false);
        // missingId starts at the first id checked and moves forward before each next lookup, so
        // it always names the view whose lookup failed. For example, if noData and recycler are
        // found but refresh is absent, it stays at R.id.refresh.
        int missingId = R.id.noData;
        LinearLayout noData = ViewBindings.findChildViewById(view, R.id.noData);
        if (noData != null) {
            missingId = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(view, R.id.recycler);
            if (recycler != null) {
                missingId = R.id.refresh;
                SwipeRefreshLayout refresh = ViewBindings.findChildViewById(view, R.id.refresh);
                if (refresh != null) {
                    // The root cast needs the layout's top element to be a FrameLayout.
                    return new FragmentListBinding((FrameLayout) view, noData, recycler, refresh);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
