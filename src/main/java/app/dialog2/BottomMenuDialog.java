/*
 * Shows a menu dialog at the bottom of the screen whose buttons are built at run time from string
 * resource ids passed in the arguments under "textIds". onCreate reads that array. onCreateView
 * inflates the layout and binds its button group and cancel label. onStart stretches the window
 * across the bottom edge. onViewCreated adds one TextView per id and wires the click handlers. The
 * host context must implement ErrorCallback, because onAttach casts it, and the binding is only
 * valid between onCreateView and onDestroyView.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;

import app.bottommenu.BottomMenuBinding;
import app.callback.ErrorCallback;
import app.filelist.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class BottomMenuDialog extends BaseDialogFragment {
    public static final int DEFAULT_INDEX = 0;
    public BottomMenuBinding binding;
    /**
     * Starts empty, so a missing argument bundle or a missing "textIds" entry gives a menu with no
     * generated buttons instead of a null loop.
     */
    public int[] textIds = new int[0];
    public ErrorCallback listener;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement ErrorCallback.
        this.listener = (ErrorCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the dialog is built, so the no-title flag and the BottomDialog theme apply
        // to it.
        setStyle(BaseDialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);

        Bundle args = getArguments();
        if (args != null) {
            int[] resIds = args.getIntArray("textIds");
            if (resIds != null) {
                textIds = resIds;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_bottom_menu, container, false);
        // id is reassigned before each lookup, so when a lookup fails it names the first view that
        // was not found.
        int id = R.id.btnGroup;
        LinearLayout btnGroup = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (btnGroup != null) {
            id = R.id.cancel;
            TextView cancel = (TextView) ViewBindings.findChildViewById(view, id);
            if (cancel != null) {
                binding = new BottomMenuBinding((LinearLayout) view, btnGroup, cancel);
                return (LinearLayout) binding.root;
            }
        }
        // Reached only when btnGroup or cancel is absent; getResourceName turns the failing id
        // into a readable name for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that no views are held after they are destroyed; the binding is rebuilt by
        // the next onCreateView.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Anchors the dialog to the bottom edge, full width and only as tall as its
                // content, by editing the window's attributes and writing them back.
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        for (int resId : this.textIds) {
            TextView button = new TextView(this.getContext());
            // 设置按钮样式
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelSize(R.dimen.dp_50));

            // Each generated button is full width, and its height comes from the dp_50 dimension
            // already converted to pixels.
            button.setLayoutParams(layoutParams);
            button.setText(resId);
            TextView last = (TextView) binding.cancel;
            // getTextSize returns pixels, so COMPLEX_UNIT_PX makes each generated button use
            // exactly the cancel label's size.
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, last.getTextSize());
            button.setTextColor(Color.parseColor("#1A1A1A"));
            button.setGravity(Gravity.CENTER);
            ((LinearLayout) binding.btnGroup).addView(button);
        }
        // The index passed to ClickDispatcher is the child's position in btnGroup, so any children
        // the layout already holds take the first indexes. With three text ids and an empty group,
        // the buttons get 0, 1 and 2.
        for (int i = 0; i < ((LinearLayout) binding.btnGroup).getChildCount(); i++) {
            ((LinearLayout) binding.btnGroup).getChildAt(i)
                    .setOnClickListener(new ClickDispatcher(i, 1, this));
        }
        ((TextView) binding.cancel).setOnClickListener(v -> dismiss());
    }
}
