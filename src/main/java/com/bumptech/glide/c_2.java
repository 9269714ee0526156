package com.bumptech.glide;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.resources.MaterialResources;
import androidx.fragment.app.DialogFragment;
import com.velritec.word.excel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import app.request.PendingRequest;

/**
 * The app's file-type and runtime-permission helper (not part of Glide; the name is the one its
 * callers import). Type ids: 0 all documents, 1 Word, 2 Excel, 3 PPT, 4 PDF, 5 audio, 6 image,
 * 7 video, 8 text.
 */
public final class c_2 {
    /** Request code of the runtime-permission requests made by a() and B(). */
    public static final int REQUEST_CODE = 11301;

    /** Pending storage check, completed when the all-files access screen returns. */
    public static PendingRequest p;
    /** Loading dialog dismissed on any activity result (a BaseDialogFragment). */
    public static DialogFragment q;
    /** The request waiting for onRequestPermissionsResult (see w()). */
    static PendingRequest waiting;

    public static final String[] c = {"doc", "docx", "dot", "dotx", "wps", "rtf"};
    public static final String[] d = {"xls", "xlsx", "xlt", "xltx", "et", "csv"};
    public static final String[] e = {"ppt", "pptx", "pot", "potx", "pps", "ppsx", "dps"};
    public static final String[] f = {"pdf"};
    static final String[] TXT = {"txt"};
    static final String[] AUDIO = {"mp3", "m4a", "wav", "aac"};
    static final String[] IMAGE = {"jpg", "jpeg", "png", "bmp", "webp", "gif"};
    static final String[] VIDEO = {"mp4", "3gp", "mkv", "mov"};

    /** Extensions per type id. */
    public static final String[][] j = {concat(c, d, e, f, TXT), c, d, e, f, AUDIO, IMAGE, VIDEO, TXT};

    /** MIME types per type id, for ACTION_OPEN_DOCUMENT. */
    public static final String[][] i = {
            {"*/*"},
            {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/csv"},
            {"application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"application/pdf"},
            {"audio/*"},
            {"image/*"},
            {"video/*"},
            {"text/plain"}};

    /** Label per type id. */
    public static final int[] k = {R.string.filepicker_type_all, R.string.filepicker_type_word,
            R.string.filepicker_type_excel, R.string.filepicker_type_ppt, R.string.filepicker_type_pdf,
            R.string.filepicker_type_audio, R.string.filepicker_type_image, R.string.filepicker_type_video,
            R.string.filepicker_type_txt};

    /** Storage permissions (API 23 to 29). */
    public static final String[] m = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** Image permission on API 33 and up. */
    public static final String[] o = {Manifest.permission.READ_MEDIA_IMAGES};

    private c_2() {
    }

    static String[] concat(String[]... groups) {
        ArrayList<String> all = new ArrayList<>();
        for (String[] g : groups) {
            all.addAll(Arrays.asList(g));
        }
        return all.toArray(new String[0]);
    }

    /** The extensions of the given type ids; null (no filter) for null. */
    public static String[] o(int[] typeIds) {
        if (typeIds == null) {
            return null;
        }
        LinkedHashSet<String> all = new LinkedHashSet<>();
        for (int id : typeIds) {
            if (id >= 0 && id < j.length) {
                all.addAll(Arrays.asList(j[id]));
            }
        }
        return all.toArray(new String[0]);
    }

    /** Whether ext is in exts, ignoring case. */
    public static boolean r(String ext, String[] exts) {
        if (ext == null || exts == null) {
            return false;
        }
        for (String s : exts) {
            if (ext.equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }

    /** Asks for perms; the answer goes to callback (at once when all are held already). */
    public static void a(Activity activity, String[] perms, PendingRequest callback) {
        ArrayList<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionResult(true);
            return;
        }
        if (activity instanceof ComponentActivity) {
            // The activity's result registry delivers the answer without the host forwarding
            // onRequestPermissionsResult.
            ActivityResultRegistry registry = ((ComponentActivity) activity).getActivityResultRegistry();
            String key = "c_2.permissions." + System.nanoTime();
            ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> launcher = registry.register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        boolean granted = !result.isEmpty();
                        for (Boolean value : result.values()) {
                            if (!Boolean.TRUE.equals(value)) {
                                granted = false;
                            }
                        }
                        holder[0].unregister();
                        callback.onPermissionResult(granted);
                    });
            holder[0] = launcher;
            launcher.launch(missing.toArray(new String[0]));
            return;
        }
        waiting = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Asks for the camera permission. */
    public static void B(Activity activity, PendingRequest callback) {
        a(activity, new String[]{Manifest.permission.CAMERA}, callback);
    }

    /** Forwarded from Activity.onRequestPermissionsResult. */
    public static void w(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || waiting == null) {
            return;
        }
        PendingRequest callback = waiting;
        waiting = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        callback.onPermissionResult(granted);
    }

    /** Material's color-state-list lookup from a styled attribute. */
    public static ColorStateList l(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
