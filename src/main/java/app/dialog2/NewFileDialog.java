/*
 * Shows a bottom-sheet style menu for creating new files, importing files and OCR, with any of its
 * three sections hidden. create packs the chosen sections into arguments, and onCreate reads them
 * into flags. onCreateView binds the views by hand, and onViewCreated applies the flags and wires
 * each button. The host context must implement NewFileListener, since onAttach casts it. The
 * binding exists only between onCreateView and onDestroyView.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;
import app.callback.NewFileListener;
import config.AppConfig;
import appcontext.AppContextHolder;
import com.velritec.word.excel.databinding.DialogNewBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class NewFileDialog extends BaseDialogFragment {
    public static final int DEFAULT_REQUEST;
    public DialogNewBinding binding;
    public NewFileListener listener;
    public boolean showNew = true;
    public boolean showImport = true;
    public boolean showOcr = true;

    static {
        DEFAULT_REQUEST = 0;
    }

    /** sections: 1 new files, 2 imports, 4 OCR (7 = all three). */
    public static NewFileDialog create(int sections) {
        // For example, sections = 5 (binary 101) stores new = true, import = false and ocr = true,
        // so only the import section is hidden.
        Bundle args = new Bundle();
        args.putBoolean("new", (sections & 1) != 0);
        args.putBoolean("import", (sections & 2) != 0);
        args.putBoolean("ocr", (sections & 4) != 0);
        NewFileDialog dialog = new NewFileDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting context does not implement
        // NewFileListener.
        listener = (NewFileListener) context;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        // A missing argument defaults to true, and with no arguments at all the fields keep their
        // true defaults, so a dialog built without create shows all three sections.
        Bundle args = getArguments();
        if (args != null) {
            showNew = args.getBoolean("new", true);
            showImport = args.getBoolean("import", true);
            showOcr = args.getBoolean("ocr", true);
        }

    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view itself as the dialog
        // content.
        View view = inflater.inflate(R.layout.dialog_new, container, false);
        int missingId;
        // Views are looked up in order; the first one missing is reported
        lookup:
        {
            // Each lookup records its id before searching, so on a miss missingId still names the
            // view that failed when the block breaks out.
            missingId = R.id.btnImport;
            LinearLayout btnImport = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (btnImport == null) {
                break lookup;
            }
            missingId = R.id.btnNewDoc;
            LinearLayout btnNewDoc = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (btnNewDoc == null) {
                break lookup;
            }
            missingId = R.id.btnNewExcel;
            LinearLayout btnNewExcel = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (btnNewExcel == null) {
                break lookup;
            }
            missingId = R.id.btnNewPdf;
            LinearLayout btnNewPdf = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (btnNewPdf == null) {
                break lookup;
            }
            missingId = R.id.btnNewPpt;
            LinearLayout btnNewPpt = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (btnNewPpt == null) {
                break lookup;
            }
            missingId = R.id.btnOcrDoc;
            LinearLayout btnOcrDoc = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (btnOcrDoc == null) {
                break lookup;
            }
            missingId = R.id.btnOcrExcel;
            LinearLayout btnOcrExcel = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (btnOcrExcel == null) {
                break lookup;
            }
            missingId = R.id.btnOcrHand;
            LinearLayout btnOcrHand = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (btnOcrHand == null) {
                break lookup;
            }
            missingId = R.id.btnOcrTxt;
            LinearLayout btnOcrTxt = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (btnOcrTxt == null) {
                break lookup;
            }
            missingId = R.id.btnWxImport;
            LinearLayout btnWxImport = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (btnWxImport == null) {
                break lookup;
            }
            missingId = R.id.importTitle;
            TextView importTitle = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (importTitle == null) {
                break lookup;
            }
            missingId = R.id.importTools;
            FlexboxLayout importTools = (FlexboxLayout) ViewBindings.findChildViewById(view, missingId);
            if (importTools == null) {
                break lookup;
            }
            missingId = R.id.newTitle;
            TextView newTitle = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (newTitle == null) {
                break lookup;
            }
            missingId = R.id.newTools;
            FlexboxLayout newTools = (FlexboxLayout) ViewBindings.findChildViewById(view, missingId);
            if (newTools == null) {
                break lookup;
            }
            missingId = R.id.ocrTitle;
            TextView ocrTitle = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (ocrTitle == null) {
                break lookup;
            }
            missingId = R.id.ocrTools;
            FlexboxLayout ocrTools = (FlexboxLayout) ViewBindings.findChildViewById(view, missingId);
            if (ocrTools == null) {
                break lookup;
            }
            // The layout's root must be a LinearLayout, or this cast throws.
            LinearLayout root = (LinearLayout) view;
            binding = new DialogNewBinding(root, btnImport, btnNewDoc, btnNewExcel, btnNewPdf,
                    btnNewPpt, btnOcrDoc, btnOcrExcel, btnOcrHand, btnOcrTxt, btnWxImport,
                    importTitle, importTools, newTitle, newTools, ocrTitle, ocrTools);
            return root;
        }
        // Reached only by a break out of the block above; the exception message carries the
        // resource name of the first missing view.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding means nothing may touch it after the view is destroyed; a late
        // access would throw NullPointerException.
        binding = null;
    }

    @Override
    public final void onStart() {
        // The window only exists once the dialog is shown, so the layout is changed here and not
        // in onCreate.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Pins the dialog to the bottom edge, full screen width and only as tall as its
                // content.
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In review mode the btnWxImport button is hidden, independent of whether the import
        // section is shown.
        if (AppConfig.isReviewMode()) {
            binding.btnWxImport.setVisibility(View.GONE);
        }
        // Each section's title and tool row are shown or hidden together. GONE also removes the
        // space they take, so the sheet shrinks.
        if (showNew) {
            binding.newTitle.setVisibility(View.VISIBLE);
            binding.newTools.setVisibility(View.VISIBLE);
        } else {
            binding.newTitle.setVisibility(View.GONE);
            binding.newTools.setVisibility(View.GONE);
        }
        if (showImport) {
            binding.importTitle.setVisibility(View.VISIBLE);
            binding.importTools.setVisibility(View.VISIBLE);
        } else {
            binding.importTitle.setVisibility(View.GONE);
            binding.importTools.setVisibility(View.GONE);
        }
        if (showOcr) {
            binding.ocrTitle.setVisibility(View.VISIBLE);
            binding.ocrTools.setVisibility(View.VISIBLE);
        } else {
            binding.ocrTitle.setVisibility(View.GONE);
            binding.ocrTools.setVisibility(View.GONE);
        }
        // The PPT button is hidden only when the channel equals "vivo" and hideOnVivo is also set;
        // either alone keeps it.
        if (Intrinsics.areEqual(AppContextHolder.channel, "vivo") && AppConfig.hideOnVivo) {
            binding.btnNewPpt.setVisibility(View.GONE);
        }
        // Each button gets this dialog and a different index from 0 to 9; buttons hidden above
        // still get their listeners.
        binding.btnNewDoc.setOnClickListener(new NewFileMenuClickListener(this, 0));
        binding.btnNewExcel.setOnClickListener(new NewFileMenuClickListener(this, 1));
        binding.btnNewPpt.setOnClickListener(new NewFileMenuClickListener(this, 2));
        binding.btnNewPdf.setOnClickListener(new NewFileMenuClickListener(this, 3));
        binding.btnWxImport.setOnClickListener(new NewFileMenuClickListener(this, 4));
        binding.btnImport.setOnClickListener(new NewFileMenuClickListener(this, 5));
        binding.btnOcrDoc.setOnClickListener(new NewFileMenuClickListener(this, 6));
        binding.btnOcrExcel.setOnClickListener(new NewFileMenuClickListener(this, 7));
        binding.btnOcrTxt.setOnClickListener(new NewFileMenuClickListener(this, 8));
        binding.btnOcrHand.setOnClickListener(new NewFileMenuClickListener(this, 9));
    }
}
