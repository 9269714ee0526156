/*
 * Dialog showing a title and content text, read from the "title" and "content" arguments in
 * onCreate with empty-string defaults. onCreateView binds the layout by hand and throws if a view
 * is missing; onViewCreated fills the texts and lets the close icon and blank area dismiss it
 * through ClickHandler. The binding is only set between onCreateView and onDestroyView.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;

import com.velritec.word.excel.databinding.DialogRespondIssuesBinding;
import androidx.viewbinding.ViewBindings;

public class RespondIssuesDialog extends BaseDialogFragment {
    public static final int DEFAULT_STYLE = 0;
    public String title;
    public String content;
    public DialogRespondIssuesBinding binding;

    public RespondIssuesDialog() {
        super();
        this.title = "";
        this.content = "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title", "");
            content = getArguments().getString("content", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_respond_issues, container, false);
        // id always holds the view being looked up, so the exception names the first missing one;
        // e.g. if close is absent, id is R.id.close when the chain stops.
        int id = R.id.blank_view;
        LinearLayout blankView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.blank_view);
        if (blankView != null) {
            id = R.id.close;
            ImageView closeView = (ImageView) ViewBindings.findChildViewById(view, R.id.close);
            if (closeView != null) {
                id = R.id.content;
                TextView contentView = (TextView) ViewBindings.findChildViewById(view, R.id.content);
                if (contentView != null) {
                    id = R.id.head;
                    ImageView headView = (ImageView) ViewBindings.findChildViewById(view, R.id.head);
                    if (headView != null) {
                        id = R.id.head2;
                        ImageView head2View = (ImageView) ViewBindings.findChildViewById(view, R.id.head2);
                        if (head2View != null) {
                            id = R.id.textView6;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.textView6);
                            if (textView6 != null) {
                                id = R.id.title;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                if (titleView != null) {
                                    // Built only when all seven child views are found; the root is
                                    // cast to LinearLayout.
                                    binding = new DialogRespondIssuesBinding((LinearLayout) view, blankView, closeView,
                                            contentView, headView, head2View, textView6, titleView);
                                    return binding.getRoot();
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // Thrown instead of returning a partly bound view, naming the missing ID's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the destroyed view tree is not held while the fragment object lives on.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Relies on binding from onCreateView and on the texts read in onCreate, both of which run
        // before this.
        super.onViewCreated(view, savedInstanceState);

        ((TextView) binding.title).setText(title);
        ((TextView) binding.content).setText(content);
        ((ImageView) binding.close).setOnClickListener(new ClickHandler(this, 0));
        ((LinearLayout) binding.blankView).setOnClickListener(new ClickHandler(this, 1));
    }
}
