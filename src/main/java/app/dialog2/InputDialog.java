/*
 * Shows a titled text-entry dialog with cancel and OK buttons and hands the typed text to
 * callback4. onCreate copies labels and flags from the arguments Bundle, onCreateView builds the
 * binding and fails if any of the four required views is missing, and onViewCreated fills the
 * views and attaches InputDialogClickListener instances. The listener clears callback4 after
 * either button, so onDestroyView only reports a cancel when neither button handled the dialog.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritec.word.excel.R;

import com.priratra.globallibs.base.BaseDialogFragment;
import paging.GuideBinding;
import app.callback.FileChooserCallback;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

/**
 * 输入框弹窗。
 * 支持取消/确定回调，可配置是否要求非空。
 */
public final class InputDialog extends BaseDialogFragment {

    /**
     * Receives accept(text) on a valid OK and onCancel() on cancel or when the view is torn down
     * with the callback still set; the click listener nulls it after either button so the destroy
     * path does not report again.
     */
    public FileChooserCallback callback4;
    /**
     * When true, OK with an empty field shows a prompt toast and keeps the dialog open instead of
     * calling accept.
     */
    public boolean notNull = false;
    /** Hides the typed text (a password). */
    public boolean password = false;
    public GuideBinding binding;
    public static final int requestCode = 0;
    public String title;
    public String hint;
    public String defaultText;
    public String cancel;
    public String ok;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, the string fields stay null and both flags stay false; with
        // arguments, each absent string key falls back to a resource label or an empty string.
        if (args != null) {
            String argsTitle = args.getString("title", getString(R.string.lb_system_prompt));
            Intrinsics.checkNotNullExpressionValue(argsTitle, "getString(...)");
            title = argsTitle;

            String argsHint = args.getString("hint", "");
            Intrinsics.checkNotNullExpressionValue(argsHint, "getString(...)");
            hint = argsHint;

            String argsDefaultText = args.getString("defaultText", "");
            Intrinsics.checkNotNullExpressionValue(argsDefaultText, "getString(...)");
            defaultText = argsDefaultText;

            String argsCancel = args.getString("cancel", getString(R.string.btn_cancel));
            Intrinsics.checkNotNullExpressionValue(argsCancel, "getString(...)");
            cancel = argsCancel;

            String argsOk = args.getString("ok", getString(R.string.btn_ok));
            Intrinsics.checkNotNullExpressionValue(argsOk, "getString(...)");
            ok = argsOk;

            notNull = args.getBoolean("notNull", false);
            password = args.getBoolean("password", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_input, container, false);

        int viewId;
        // viewId always holds the id of the last lookup, so when any view is missing the chain
        // falls through to the exception below, which names the first missing view.
        if ((viewId = R.id.cancel) != 0) {
            TextView cancelText = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (cancelText != null) {
                if ((viewId = R.id.edit) != 0) {
                    EditText inputField = (EditText) ViewBindings.findChildViewById(view, viewId);
                    if (inputField != null) {
                        if ((viewId = R.id.ok) != 0) {
                            TextView okText = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (okText != null) {
                                if ((viewId = R.id.title) != 0) {
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (titleText != null) {
                                        GuideBinding binding = new GuideBinding((LinearLayout) view,
                                                cancelText, inputField, okText, titleText, 5);
                                        this.binding = binding;
                                        return binding.getRoot();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(viewId)
        );
    }

    /**
     * Runs after onCreateView, so binding is set; title and the other strings are shown as read in
     * onCreate and may be null when no arguments were given. The cancel button gets listener
     * action 0 and OK gets action 1.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // 初始化视图内容
        GuideBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((TextView) binding.title).setText(title);
        ((EditText) binding.input).setHint(hint);
        ((EditText) binding.input).setText(defaultText);
        // Password mode replaces the input type with masked plain text; otherwise the layout's own
        // input type is kept.
        if (password) {
            ((EditText) binding.input).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        ((TextView) binding.cancel).setText(cancel);
        ((TextView) binding.ok).setText(ok);

        // 设置点击事件
        ((TextView) binding.cancel).setOnClickListener(
                new InputDialogClickListener(this, 0)
        );
        ((TextView) binding.ok).setOnClickListener(
                new InputDialogClickListener(this, 1)
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        // 视图销毁时通知取消回调
        FileChooserCallback callback = callback4;
        // A non-null callback here means neither button ran, so tearing the view down in any other
        // way is reported as a cancel.
        if (callback != null) {
            callback.onCancel();
        }
        
        // 清理视图绑定
        this.binding = null;
    }
}
