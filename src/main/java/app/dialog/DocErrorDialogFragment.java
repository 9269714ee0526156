/*
 * Non-cancelable error dialog for a document whose three buttons all go through
 * ErrorDialogClickListener. The tv_cancel button dismisses and reports 1 to docHolder. The restore
 * button reports 2 without dismissing. The help link opens customer service.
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

import editor.EditorCallback;

public class DocErrorDialogFragment extends BaseDialogFragment {
    public final static int TYPE_DEFAULT = 0;
    public View rootView;
    /**
     * Receives the result codes from the buttons. It is dereferenced without a null check, so it
     * must be assigned before the dialog is shown.
     */
    public EditorCallback docHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.loading_dialog);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.dialog_alert_doc_err, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The confirm button reuses the tv_cancel id, as in the shared alert layouts.
        TextView confirmButton = rootView.findViewById(R.id.tv_cancel);
        TextView goRestoreButton = rootView.findViewById(R.id.btn_go_restore);
        TextView goHelpButton = rootView.findViewById(R.id.btn_go_help);
        goHelpButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        confirmButton.setOnClickListener(new ErrorDialogClickListener(this, 0));
        goRestoreButton.setOnClickListener(new ErrorDialogClickListener(this, 1));
        goHelpButton.setOnClickListener(new ErrorDialogClickListener(this, 2));
    }


}
