/*
 * Shows one page of the guide flow, chosen by a page index. onCreate reads the index from the
 * "position" argument. onCreateView inflates the layout and wraps its four required child views in
 * a binding. onViewCreated fills the image, title and message for pages 0 to 3 and makes the
 * action text call the host activity's next(). The host is taken from the attached context, and
 * both host and binding are cleared again in onDestroyView.
 */
package app.excel.flow;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.velritec.excel2.ui.activity.GuidePageActivity;
import com.velritec.word.excel.R;

import paging.GuideBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidePageFragment extends Fragment {
    /**
     * Used when the fragment has no arguments or no "position" key, so the first guide page is
     * shown.
     */
    public static final int DEFAULT_POSITION = 0;

    public GuidePageActivity activity;
    public GuideBinding binding;
    public int position = DEFAULT_POSITION;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the fragment can only be attached to a GuidePageActivity; any other host
        // throws ClassCastException here.
        activity = (GuidePageActivity) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them position keeps its default of 0.
        if (getArguments() != null) {
            position = getArguments().getInt("position", DEFAULT_POSITION);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        // id always holds the ID being looked up, so the exception below names the first missing
        // view; for example, if img is found but msg is not, id is R.id.msg when the lookups stop.
        int id = R.id.img;
        ImageView img = (ImageView) ViewBindings.findChildViewById(view, R.id.img);
        if (img != null) {
            id = R.id.msg;
            TextView msg = (TextView) ViewBindings.findChildViewById(view, R.id.msg);
            if (msg != null) {
                id = R.id.next;
                TextView next = (TextView) ViewBindings.findChildViewById(view, R.id.next);
                if (next != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        binding = new GuideBinding((ConstraintLayout) view, img, msg, next, title, 7);
                        return (ConstraintLayout) binding.root;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding and host here releases the destroyed view hierarchy and the
        // activity; neither may be used after this point.
        binding = null;
        activity = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Positions outside 0 to 3 match no case and keep the image and texts from the layout, but
        // the action text still gets its listener. That listener reads activity only when clicked.
        switch (position) {
            case 0:
                ((ImageView) binding.image).setImageResource(R.drawable.guide_page_1);
                ((TextView) binding.headerView).setText("文档表格编辑");
                ((TextView) binding.bodyText).setText(R.string.guide_msg_1);
                break;
            case 1:
                ((ImageView) binding.image).setImageResource(R.drawable.guide_page_2);
                ((TextView) binding.headerView).setText(R.string.guide_title_2);
                ((TextView) binding.bodyText).setText(R.string.guide_msg_2);
                break;
            case 2:
                ((ImageView) binding.image).setImageResource(R.drawable.guide_page_3);
                ((TextView) binding.headerView).setText(R.string.guide_title_3);
                ((TextView) binding.bodyText).setText(R.string.guide_msg_3);
                break;
            case 3:
                ((ImageView) binding.image).setImageResource(R.drawable.guide_page_4);
                ((TextView) binding.headerView).setText(R.string.guide_title_4);
                ((TextView) binding.bodyText).setText(R.string.guide_msg_4);
                break;
        }
        ((TextView) binding.actionText).setOnClickListener(v -> activity.next());
    }
}
