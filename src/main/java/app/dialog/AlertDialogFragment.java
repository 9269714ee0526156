/*
 * Configurable alert whose text fields and callback3 are set by the caller before it is shown,
 * with type picking one of four layouts. The buttons it binds hand control to
 * AlertButtonClickListener. That listener dismisses the dialog and reports to callback3, or opens
 * a second alert when chained is true.
 */
package app.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;

import callbacks.DialogCallback;
import android.text.TextUtils;

public class AlertDialogFragment extends BaseDialogFragment {
    public static final int TYPE_DEFAULT = 0;
    /**
     * Layout selector: 2, 3 and 4 each choose their own layout. Any other value, including the 1
     * set by the no-argument constructor, uses the type-1 layout.
     */
    public final int type;
    public String title;
    public String body;
    public String okText;
    public String cancelText;
    /**
     * cancelLabel, confirmLabel and detail are never shown by this dialog. They only feed the
     * follow-up alert built when chained is true.
     */
    public String cancelLabel;
    public String confirmLabel;
    public String detail;
    public DialogCallback callback3;
    public View rootView;
    public boolean chained = false;

    public AlertDialogFragment() {
        type = 1;
    }

    public AlertDialogFragment(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.loading_dialog);
        // Back presses and taps outside the window do not dismiss it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        if (this.type == 2) {
            rootView = layoutInflater.inflate(R.layout.dialog_alert_type2, null);
        }else if(this.type == 3){
            rootView = layoutInflater.inflate(R.layout.dialog_alert_err, null);
        } else if (this.type == 4) {
            rootView = layoutInflater.inflate(R.layout.dialog_alert_type4, null);
        } else {
            rootView = layoutInflater.inflate(R.layout.dialog_alert_type1, null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView textTitle = rootView.findViewById(R.id.txt_title);
        TextView textDes = rootView.findViewById(R.id.txt_des);
        TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
        TextView tvOk = rootView.findViewById(R.id.tv_ok);

        // An empty or null okText keeps the layout's own OK label. body is set unconditionally, so
        // a null body leaves the description blank.
        if (!TextUtils.isEmpty(okText)) {
            tvOk.setText(okText);
        }
        textDes.setText(body);
        // Title and cancel views are null-checked because not every layout has them. tvOk and
        // textDes are not checked, so every layout must contain both.
        if (textTitle != null){
            if (title != null) {
                textTitle.setText(title);
            } else {
                textTitle.setVisibility(View.GONE);
            }
        }
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
            tvCancel.setOnClickListener(new AlertButtonClickListener(this, 0));
            if(this.type == 4){
                tvCancel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }
        tvOk.setOnClickListener(new AlertButtonClickListener(this, 1));

    }


}
