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
import com.priratra.globallibs.base.BaseSheetFragment;

import camera.capture.MaterialCalendarStyle;
import app.view.ViewFinder;

/**
 * A sheet showing a title and content read from the "title" and "content" arguments. Its two click
 * targets both dismiss it.
 */
public class RespondIssuesDialog extends BaseSheetFragment {
    public String title;
    public String content;
    public MaterialCalendarStyle binding;

    public RespondIssuesDialog() {
        super();
        this.title = "";
        this.content = "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both strings stay empty.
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
        // id follows each lookup so the exception names the first missing view, e.g. a layout
        // without R.id.head2 fails naming that resource.
        int id = R.id.blank_view;
        LinearLayout blankView = (LinearLayout) ViewFinder.findChildViewById(R.id.blank_view, view);
        if (blankView != null) {
            id = R.id.close;
            ImageView closeView = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
            if (closeView != null) {
                id = R.id.content;
                TextView contentView = (TextView) ViewFinder.findChildViewById(R.id.content, view);
                if (contentView != null) {
                    id = R.id.head;
                    ImageView headView = (ImageView) ViewFinder.findChildViewById(R.id.head, view);
                    if (headView != null) {
                        id = R.id.head2;
                        ImageView head2View = (ImageView) ViewFinder.findChildViewById(R.id.head2, view);
                        if (head2View != null) {
                            id = R.id.textView6;
                            TextView textView6 = (TextView) ViewFinder.findChildViewById(R.id.textView6, view);
                            if (textView6 != null) {
                                id = R.id.title;
                                TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                                if (titleView != null) {
                                    binding = new MaterialCalendarStyle((LinearLayout) view, blankView, closeView,
                                            contentView, headView, head2View, textView6, titleView, 6);
                                    return binding.getContainer();
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is null once the view is destroyed. onViewCreated depends on onCreateView having
        // just set it.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // divider receives the title and todayStyle the content. selectedDayStyle gets handler 0
        // and dayStyle gets handler 1, and both handlers dismiss.
        super.onViewCreated(view, savedInstanceState);

        ((TextView) binding.divider).setText(title);
        ((TextView) binding.todayStyle).setText(content);
        ((ImageView) binding.selectedDayStyle).setOnClickListener(new ClickHandler(this, 0));
        ((LinearLayout) binding.dayStyle).setOnClickListener(new ClickHandler(this, 1));
    }
}
