/*
 * Full-screen picker dialog that lists files in a grid or list and filters them by type, search
 * text and directory tab. The static instance and the shared FilePicker helper let the static
 * onActivityResultHandled route activity results back, persist a picked tree grant and resume a
 * load parked in pendingAction. startPermissionFlow opens a FileChooserDialog whose choice reaches
 * PermissionCallback. requestPermission decides whether a tab first needs a folder grant or an
 * instructions screen before MediaLoaderTask runs on a new thread. The type and directory bars
 * report through SelectionCallback, which calls requestPermission and refilters fileAdapter.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;

import java.util.List;

import app.callback.FileChooserCallback;
import config.AppConfig;
import appcontext.AppContextHolder;
import app.filelist.ActionClickListener;
import app.pdf.MenuClickListener;
import camera.core.DispatchRunnable;
import app.convert.ResultCallback;
import app.filepicker.FilePicker;
import app.filepicker2.DirectoryTabBar;
import app.filepicker2.FileChooserDialog;
import app.filepicker2.FileListAdapter;
import app.filepicker2.FileListBaseAdapter;
import app.filepicker2.ImageListAdapter;
import androidx.appcompat.app.AppCompatActivity;
import app.picker.FilePickerHost;
import app.request.PendingRequest;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.filepicker2.FileTypeBar;
import app.dialog2.ImportInstructionsDialog;

public final class FilePickerDialog extends BaseDialogFragment {
    /**
     * Cleared in onDismiss; while it is non-null, startPermissionFlow and
     * PermissionCallback.accept stop early, and onActivityResultHandled resumes its pendingAction.
     */
    public static FilePickerDialog instance;
    public final int requestType;
    public final AppCompatActivity host;
    /**
     * Type indices passed to c_2.o to build selectedPaths and handed to FileTypeBar.
     */
    public final int[] initialPaths;
    public ResultCallback binding;
    /**
     * Directory tab sets: odd request types (1, 11, 21, 31) start with DEFAULT_PATHS unless
     * showAll is set, while even ones (2, 12, 22, 32) always get ALTERNATE_PATHS.
     */
    public static final int[] DEFAULT_PATHS = new int[]{0, 1, 2};
    public static final int[] ALTERNATE_PATHS = new int[]{0};
    public final boolean showAll;
    public View rootView;
    public LinearLayout dirContainer;
    public LinearLayout typeContainer;
    public LinearLayout bottomLayout;
    public FileTypeBar typeSelector;
    public DirectoryTabBar pathAdapterHelper;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public LinearLayout refreshLayout;
    public TextView noFileText;
    public FileListBaseAdapter fileAdapter;
    public String[] selectedPaths;

    /**
     * A value of 1 or less hides bottomLayout; the value is also copied into the adapter's
     * spanCount.
     */
    public int mode = 1;
    /**
     * Directory option whose load waits for a folder grant, or -1 for none; set by
     * requestPermission and consumed once by onActivityResultHandled.
     */
    public int pendingAction = -1;
    /**
     * Last type reported by the type bar; -1 until the first report, so a first 9999 counts as a
     * change in SelectionCallback.
     */
    public int lastResult = -1;
    /**
     * Static so the static onActivityResultHandled can forward every result to it and
     * PermissionCallback can start document picking through it.
     */
    public static final FilePicker permissionHelper = new FilePicker();

    public FilePickerDialog(AppCompatActivity host, int type, int[] initialPaths, int mode, boolean showAll) {
        this.requestType = type;
        this.initialPaths = initialPaths;
        this.host = host;
        this.mode = mode;
        this.showAll = showAll;
    }

    /**
     * Works in four steps: dismisses and clears a dialog held in c_2.q, settles a pending request,
     * persists a picked tree grant, and last forwards the result to permissionHelper, which
     * happens for every call.
     */
    public static void onActivityResultHandled(Activity activity, int requestCode, int resultCode, Intent data) {
        BaseDialogFragment loading = (BaseDialogFragment) com.bumptech.glide.c_2.q;
        if (loading != null) {
            loading.dismissSafely();
            com.bumptech.glide.c_2.q = null;
        }

        PendingRequest pending = com.bumptech.glide.c_2.p;
        boolean handled = false;

        // Only for request 21289 on API 30 and up: the pending request is told whether all-files
        // access is held now, then the slot is cleared so it is answered once.
        if (pending != null && requestCode == 21289 && Build.VERSION.SDK_INT >= 30) {

            if (Environment.isExternalStorageManager()) {
                com.bumptech.glide.c_2.p.onPermissionResult(true);
            } else {
                com.bumptech.glide.c_2.p.onPermissionResult(false);
            }
            com.bumptech.glide.c_2.p = null;
        }

        // Persist access to the tree picked through the document picker
        if (requestCode == 11289 &&
                resultCode == Activity.RESULT_OK &&
                data != null) {

            Uri treeUri = data.getData();
            if (treeUri != null) {
                // Keeps only the read and write grant bits, the only modes
                // takePersistableUriPermission accepts; a result carrying read plus other flags
                // persists read alone.
                int takeFlags = data.getFlags() &
                        (Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                activity.getContentResolver()
                        .takePersistableUriPermission(treeUri, takeFlags);
                handled = true;
            }
        }

        // Resume the action that was waiting for the tree permission
        if (handled && instance != null && instance.pendingAction >= 0) {
            // pendingAction is reset before posting, so a repeated result cannot start the same
            // load twice; the task is posted after a 100 ms delay with 0 as its third argument,
            // where requestPermission passes 1.
            final int finalMode = instance.pendingAction;
            instance.pendingAction = -1;
            AppConfig.postDelayed(100, new MediaLoaderTask(instance, finalMode, 0));
        }

        permissionHelper.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Returns while a picker is showing, and only creates a chooser when FileChooserDialog.current
     * is empty; the chooser's answer goes to PermissionCallback, which carries these arguments
     * into the next step.
     */
    public static void startPermissionFlow(AppCompatActivity host, int requestType, int[] initialPaths, int mode, ResultCallback callback) {
        if (instance != null) {
            return;
        }
        PermissionCallback callbackWrapper = new PermissionCallback(host, requestType, initialPaths, mode, callback);

        FileChooserCallback prev = callbackWrapper;
        if (FileChooserDialog.current == null) {
            FileChooserDialog dialog = new FileChooserDialog();
            // Registered as current before it is dispatched, so a second call in the meantime does
            // not create another chooser.
            FileChooserDialog.current = dialog;
            dialog.callback = prev;
            dialog.hideLastOption = false;
            AppConfig.runInBackground(new DispatchRunnable(dialog, 19, host));
        }
    }

    /**
     * The option is a directory tab index. Options 1 and 2 can stop early: on API 26 to 32 without
     * a persisted read grant on the fixed tree URI, the guide dialog is shown and the option
     * parked in pendingAction; on API 33 and up the instructions screen is shown. Any other
     * option, 1 or 2 below API 26, or an existing grant shows the loading dialog and starts the
     * load, e.g. option 2 on API 30 with the grant loads at once.
     */
    public void requestPermission(int option) {
        AppCompatActivity host = this.host;
        if (option == 1 || option == 2) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

                int apiLevel = Build.VERSION.SDK_INT;
                if (apiLevel >= Build.VERSION_CODES.O) {
                    String folderUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
                    boolean alreadyGranted = false;

                    // 检查是否有持久化读权限
                    List<UriPermission> permissions = host.getContentResolver().getPersistedUriPermissions();
                    // Only read grants count, and the URI string has to match exactly.
                    for (UriPermission permission : permissions) {
                        if (permission.isReadPermission()) {
                            // 比较 URI 需注意编码
                            if (permission.getUri().toString().equals(folderUri)) {
                                alreadyGranted = true;
                                break;
                            }
                        }
                    }

                    if (!alreadyGranted) {
                        Dialog guideDialog = new Dialog(host, R.style.BottomDialog);
                        LinearLayout guideLayout = (LinearLayout) LayoutInflater.from(host).inflate(R.layout.filepicker_permission_guide_dialog, null);
                        guideLayout.findViewById(R.id.guide).setOnClickListener(new ActionClickListener(host, 7, guideDialog));

                        guideDialog.setContentView(guideLayout);
                        Window window = guideDialog.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        // The guide window is given the full display size in pixels and anchored
                        // at the bottom.
                        window.getAttributes().width = host.getResources().getDisplayMetrics().widthPixels;
                        window.getAttributes().height = host.getResources().getDisplayMetrics().heightPixels;
                        guideDialog.show();

                        // Parked so onActivityResultHandled can start this load once the tree is
                        // granted.
                        this.pendingAction = option;
                        LoadingDialog.dismissLater();   // a rescan's loading dialog: the load waits for the grant
                        return;
                    }
                }
            } else {
                new ImportInstructionsDialog().showDialog(host);
                LoadingDialog.dismissLater();   // a rescan's loading dialog: nothing is loaded here
                return;
            }
        }
        LoadingDialog.showIfNeeded(host);
        new Thread(new MediaLoaderTask(this, option, 1)).start();
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the root's layout params are ignored; onStart sizes the
        // window instead.
        View root = inflater.inflate(R.layout.dialog_filepicker, null);
        rootView = root;

        dirContainer = root.findViewById(R.id.dir_container);
        typeContainer = root.findViewById(R.id.type_container);
        recyclerView = root.findViewById(R.id.recyclerView1);
        noFileText = root.findViewById(R.id.noFile);
        bottomLayout = root.findViewById(R.id.ll_bottom);
        searchView = root.findViewById(R.id.searchview);
        refreshLayout = root.findViewById(R.id.ll_refresh);

        selectedPaths = com.bumptech.glide.c_2.o(initialPaths);

        Context ctx = requireContext();

        bottomLayout.setVisibility(mode <= 1 ? View.GONE : View.VISIBLE);
        RecyclerView.LayoutManager manager;
        // Types 21 and 22 show a 3-column grid; every other type gets a vertical list with
        // dividers.
        if (this.requestType == 21 || this.requestType == 22) {
            manager = new GridLayoutManager(ctx, 3);
            recyclerView.setLayoutManager(manager);
        } else {
            manager = new LinearLayoutManager(ctx, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL));
        }

        int[] defaultPaths = new int[]{0};
        int[] fallbackPaths = DEFAULT_PATHS;
        int[] alternatePaths = ALTERNATE_PATHS;
        boolean alt = this.showAll;
        int[] defaultPaths2;
        // Each listed type picks an adapter and a tab set: 11 and 12 use FileListAdapter(1), 21
        // and 22 ImageListAdapter, 1, 2, 31 and 32 FileListAdapter(0). E.g. type 11 with showAll
        // false gets DEFAULT_PATHS {0, 1, 2}; with showAll true it gets {0}.
        if (requestType == 1) {
            defaultPaths2 = fallbackPaths;
            if (alt) {
                defaultPaths2 = alternatePaths;
            }

            fileAdapter = new FileListAdapter(0);
        } else if (requestType == 2) {
            defaultPaths2 = alternatePaths;
            fileAdapter = new FileListAdapter(0);
        } else if (requestType == 11) {
            defaultPaths2 = fallbackPaths;
            if (alt) {
                defaultPaths2 = alternatePaths;
            }

            fileAdapter = new FileListAdapter(1);
        } else if (requestType == 12) {
            defaultPaths2 = alternatePaths;
            fileAdapter = new FileListAdapter(1);
        } else if (requestType == 21) {
            defaultPaths2 = fallbackPaths;
            if (alt) {
                defaultPaths2 = alternatePaths;
            }

            fileAdapter = new ImageListAdapter();
        } else if (requestType == 22) {
            defaultPaths2 = alternatePaths;
            fileAdapter = new ImageListAdapter();
        } else if (requestType == 31) {
            defaultPaths2 = fallbackPaths;
            if (alt) {
                defaultPaths2 = alternatePaths;
            }

            fileAdapter = new FileListAdapter(0);
        } else if (requestType == 32) {
            defaultPaths2 = alternatePaths;
            fileAdapter = new FileListAdapter(0);
        } else {
            defaultPaths2 = defaultPaths;
        }
        fileAdapter.spanCount = mode;
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.owner = new FilePickerHost(29, this);

        // The type bar reports through mode 0, which filters, and the directory bar through mode
        // 1, which passes the tab to requestPermission.
        typeSelector = new FileTypeBar(typeContainer, initialPaths, new SelectionCallback(this, 0));
        pathAdapterHelper = new DirectoryTabBar(dirContainer, defaultPaths2, new SelectionCallback(this, 1));
        searchView.setOnQueryTextListener(new QueryTextListener(this));
        root.findViewById(R.id.btn_close).setOnClickListener(new MenuClickListener(4));
        root.findViewById(R.id.btn_submit).setOnClickListener(new ScanFolderClickListener(this, 0));
        refreshLayout.setOnClickListener(new ScanFolderClickListener(this, 1));
        searchView.setIconifiedByDefault(false);
        // 9999 is the type SelectionCallback maps back to selectedPaths, the types the dialog was
        // opened with.
        typeSelector.selectType(9999);

        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FilePickerDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The picker fills the screen (its window would wrap its list, which has no width of its own).
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Cleared so startPermissionFlow and PermissionCallback can open a new picker and later
        // tree grants no longer resume this one.
        instance = null;
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the result callback together with the fragment.
        binding = null;
    }
}
