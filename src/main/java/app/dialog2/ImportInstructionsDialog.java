/*
 * Shows a scrollable instructions dialog whose only control is a close icon that dismisses it.
 * onCreateView inflates the layout and builds the binding by hand, onViewCreated wires the close
 * click, and onDestroyView drops the binding, so the binding field is non-null only between those
 * two lifecycle points.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.velritec.word.excel.R;

import com.velritec.word.excel.databinding.DialogImportInstructionsBinding;
import com.priratra.globallibs.base.BaseDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

/**
 * 微信导入说明弹窗
 */
public final class ImportInstructionsDialog extends BaseDialogFragment {

    public DialogImportInstructionsBinding binding;
    public static final int requestCode = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_import_instructions, container, false);
        
        // The close icon is required: if the layout lacks it, inflation fails at once with the
        // resource name in the message rather than later in onViewCreated.
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.close);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.close));
        }
        
        // Unlike the close icon, the instructions text is passed without a null check, and the
        // cast requires the layout root to be a NestedScrollView.
        DialogImportInstructionsBinding binding = new DialogImportInstructionsBinding((NestedScrollView) view, closeButton, ViewBindings.findChildViewById(view, R.id.import_instructions_text));
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        
        DialogImportInstructionsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.close.setOnClickListener(v -> dismissSafely());
    }
}
