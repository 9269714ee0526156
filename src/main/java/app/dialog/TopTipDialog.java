/*
 * Non-focusable tip banner pinned to the top of the screen, showing an optional title and a
 * message. newInstance stores them under "title" and "msg", onCreate reads them back with empty
 * defaults, onCreateView binds the views by hand and throws if one is missing, and onStart places
 * the window. Tapping the content dismisses it.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;

import paging.GuideBinding;
import androidx.viewbinding.ViewBindings;

public class TopTipDialog extends BaseDialogFragment {
    public String title;
    public String message;
    public GuideBinding binding;

    private static final int DEFAULT_STYLE = R.style.dialog_top_tip;

    public TopTipDialog() {
        super();
        this.title = "";
        this.message = "";
    }

    /**
     * Passes the texts as arguments, which the framework keeps across fragment recreation;
     * onCreate reads them back.
     */
    public static TopTipDialog newInstance(String title, String msg) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        TopTipDialog fragment = new TopTipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, DEFAULT_STYLE);
        if (getArguments() != null){
            title = getArguments().getString("title", "");
            // Read under "msg", the key newInstance writes.
            message = getArguments().getString("msg", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_top_tip, container, false);
        // id tracks the view being looked up so the exception names the first missing one, e.g.
        // R.id.msg when the card and et_name exist but msg does not.
        int id = R.id.cd;
        CardView card = (CardView) ViewBindings.findChildViewById(view, R.id.cd);
        if (card != null) {
            id = R.id.et_name;
            LinearLayout nameLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.et_name);
            if (nameLayout != null) {
                id = R.id.msg;
                TextView msgView = (TextView) ViewBindings.findChildViewById(view, R.id.msg);
                if (msgView != null) {
                    id = R.id.title;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (titleView != null) {
                        binding = new GuideBinding((FrameLayout) view, card, nameLayout, msgView, titleView, 11);
                        return binding.getRoot();
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and window setup is then
        // skipped.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.TOP);

            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Assigning replaces every other window flag with FLAG_NOT_FOCUSABLE alone; the tip
            // never takes key focus, so key events go to the window behind it.
            wlp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(wlp);

            window.setWindowAnimations(R.style.dialog_top_tip_anim);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty title hides the title view, leaving only the message.
        if (title != null && !title.isEmpty()) {
            ((TextView) binding.title).setVisibility(View.VISIBLE);
            ((TextView) binding.title).setText(title);
        } else {
            ((TextView) binding.title).setVisibility(View.GONE);
        }
        ((TextView) binding.msg).setText(message);
        // A tap anywhere on the root closes the tip.
        binding.getRoot().setOnClickListener(v -> dismiss());
    }
}
