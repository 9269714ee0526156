/*
 * Shows the action menu for one job item at the bottom of the screen. onCreate rebuilds the item
 * from JSON passed as "itemJson". onCreateView binds nine required child views or throws naming
 * the first one missing. onViewCreated chooses which buttons are visible from the item's file tag
 * and gives each button a DocMenuClickListener with its action code. The host context must
 * implement DocMenuListener, and the click handlers read this instance's item and listener fields
 * at click time.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;
import com.priratra.globallibs.entity.JobItemEntity;

import org.json.JSONObject;

import app.callback.DocMenuListener;
import app.docmenu.DocMenuBinding;
import docparam.ExportFormat;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class DocMenuDialog extends BaseDialogFragment {
    public static final int DEFAULT_INDEX = 0;
    public DocMenuBinding binding;
    /**
     * Null when there is no argument bundle or no "itemJson" entry; actions that need an item then
     * do nothing.
     */
    public JobItemEntity item;
    public DocMenuListener listener;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The click listener later casts this same reference to MainActivityBase, so the host must
        // satisfy both types.
        listener = (DocMenuListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the dialog is built, so it opens without a title and uses the
        // BottomDialog theme.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle args = getArguments();
        if (args != null) {
            String json = args.getString("itemJson");
            if (json != null) {
                // Fragment arguments are kept when the fragment is re-created, so the item is
                // decoded again from the same JSON each time onCreate runs.
                item = (JobItemEntity) new Gson().fromJson(json, JobItemEntity.class);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_doc_menu, container, false);
        // id always holds the id being looked up, so when a lookup fails the exception below names
        // that view.
        int id;

        id = R.id.close;
        ImageView close = (ImageView) ViewBindings.findChildViewById(view, id);
        if (close != null) {

            id = R.id.delete;
            FrameLayout delete = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (delete != null) {

                id = R.id.download;
                FrameLayout download = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (download != null) {

                    id = R.id.edit;
                    FrameLayout edit = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (edit != null) {
                        id = R.id.more;
                        FrameLayout more = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (more != null) {

                            id = R.id.rename;
                            FrameLayout rename = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (rename != null) {

                                id = R.id.share;
                                FrameLayout share = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (share != null) {

                                    id = R.id.toPdf;
                                    FrameLayout toPdf = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (toPdf != null) {
                                        id = R.id.view;
                                        FrameLayout viewButton = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (viewButton != null) {
                                            // The inflated root is cast to LinearLayout, so
                                            // dialog_doc_menu must have a LinearLayout at its
                                            // root.
                                            binding = new DocMenuBinding((LinearLayout) view,
                                                    close,
                                                    delete,
                                                    download,
                                                    edit,
                                                    more,
                                                    rename,
                                                    share,
                                                    toPdf,
                                                    viewButton);
                                            LinearLayout root = (LinearLayout) binding.root;

                                            return (View) root;

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any of the nine required views is missing from the layout; the message
        // names the first one not found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped when the view is destroyed; onViewCreated is the only method that reads it, and
        // it runs after a fresh onCreateView.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Anchors the window to the bottom edge at full screen width, only as tall as its
                // content.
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
        // With a null item the visibility steps are skipped and the layout defaults stay, but
        // every click listener below is still attached.
        if (this.item != null) {
            JobItemEntity item = this.item;

            String fileTagInner = null;
            // Only the first task is read, so the item must have at least one task; an empty list
            // throws here.
            JSONObject obj = item.tasks.get(0).query_data;
            if (obj != null) {
                // If query_data is null, the tag stays null and fails every comparison below,
                // which gives view and convert-to-PDF visible, edit and more hidden.
                fileTagInner = obj.optString("priratra_fileTag");
            }
            ExportFormat whichIsFormat = ExportFormat.ALL;
            String fileTag = fileTagInner;
            // Office documents can be edited in place, everything else is only viewed
            if (Intrinsics.areEqual(fileTag, "ppt") || Intrinsics.areEqual(fileTag, "word") || Intrinsics.areEqual(fileTag, "excel")) {
                ((FrameLayout) binding.view).setVisibility(View.GONE);
                ((FrameLayout) binding.edit).setVisibility(View.VISIBLE);
            } else {
                ((FrameLayout) binding.view).setVisibility(View.VISIBLE);
                ((FrameLayout) binding.edit).setVisibility(View.GONE);
            }

            // pdf hides convert-to-PDF and shows more; any other tag does the opposite. For a word
            // file the result is edit and convert-to-PDF shown, view and more hidden.
            if (Intrinsics.areEqual(fileTag, "pdf")) {
                ((FrameLayout) binding.toPdf).setVisibility(View.GONE);
                ((FrameLayout) binding.more).setVisibility(View.VISIBLE);
            } else {
                ((FrameLayout) binding.toPdf).setVisibility(View.VISIBLE);
                ((FrameLayout) binding.more).setVisibility(View.GONE);
            }
        }
        ((ImageView) binding.close).setOnClickListener(new DocMenuClickListener(this, 0));
        ((FrameLayout) binding.view).setOnClickListener(new DocMenuClickListener(this, 1));
        ((FrameLayout) binding.edit).setOnClickListener(new DocMenuClickListener(this, 2));
        ((FrameLayout) binding.rename).setOnClickListener(new DocMenuClickListener(this, 3));
        ((FrameLayout) binding.share).setOnClickListener(new DocMenuClickListener(this, 4));
        ((FrameLayout) binding.toPdf).setOnClickListener(new DocMenuClickListener(this, 5));
        ((FrameLayout) binding.more).setOnClickListener(new DocMenuClickListener(this, 6));
        ((FrameLayout) binding.download).setOnClickListener(new DocMenuClickListener(this, 7));
        ((FrameLayout) binding.delete).setOnClickListener(new DocMenuClickListener(this, 8));
    }
}
