/*
 * Loading work for FilePickerDialog, chosen by mode. Mode 0 only asks the owner to request
 * permission for kind. Any other mode builds a file list for kind and hands it to owner.host
 * through AppConfig.deliverList inside a ListCallback. Kind 0 gathers media for each entry of
 * owner.initialPaths. Kinds 1 and 2 list documents matching owner.selectedPaths in two different
 * AppUtils path lists.
 */
package app.dialog;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.bumptech.glide.c_2;
import com.priratra.globallibs.file.FileInfo;

import app.concurrent.AppUtils;
import app.filepicker.FileUtils;
import config.AppConfig;
import appcontext.AppContextHolder;
import listing.ListCallback;

import java.util.ArrayList;

public final class MediaLoaderTask implements Runnable {
    public final int mode;
    public final FilePickerDialog owner;
    public final int kind;

    public MediaLoaderTask(FilePickerDialog owner, int kind, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int kind = this.kind;
        FilePickerDialog owner = this.owner;
        switch (mode) {
            case 0:
                owner.requestPermission(kind);
                return;
            default:
                if (kind == 0) {
                    long length;
                    // When owner.lastResult is 9999, the value passed on is the current Unix time
                    // in seconds minus 7776000; otherwise it is 0. Only the extension-based
                    // AppUtils queries receive it; the audio and video queries below do not use
                    // it.
                    if (owner.lastResult == 9999) {
                        length = System.currentTimeMillis() / 1000 - 7776000;
                    } else {
                        length = 0;
                    }
                    boolean loggingEnabled = AppUtils.loggingEnabled;
                    int[] kinds = owner.initialPaths;
                    ArrayList results;
                    // A true AppUtils.loggingEnabled replaces the per-entry loop with one AppUtils
                    // query covering all entries of initialPaths.
                    if (loggingEnabled) {
                        results = AppUtils.queryMediaFilesByExtension(c_2.o(kinds), length);
                    } else {
                        ArrayList<FileInfo> fetched;
                        results = new ArrayList<>();
                        // Entries are handled in order, and results keep that order. 5 reads
                        // audio, 7 reads video and 6 adds nothing. Every other value indexes c_2.j
                        // for an extension query, so it must lie within that array's bounds.
                        for (int i = 0; i < kinds.length; i++) {
                            int kindId = kinds[i];
                            String[] projection = AppUtils.idProjection;
                            if (kindId == 5) {
                                ContentResolver contentResolver = AppContextHolder.context.getContentResolver();
                                Uri contentUri;
                                // From API 29 the collection URI comes from
                                // getContentUri("external"); older releases use the
                                // EXTERNAL_CONTENT_URI constant.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    contentUri = MediaStore.Audio.Media.getContentUri("external");
                                } else {
                                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                }
                                AppConfig.log("filedir = " + contentUri);
                                AppConfig.log("searchStr = duration > 5");
                                // Only rows whose duration exceeds 5 are returned, newest
                                // date_modified first. The loop reads only the _id column, so
                                // AppUtils.idProjection must include it or getColumnIndexOrThrow
                                // throws.
                                Cursor cursor = contentResolver.query(contentUri, projection, "duration > 5", null, "date_modified DESC");
                                // ContentResolver.query may return null. That case yields an empty
                                // list for this entry instead of failing.
                                if (cursor == null) {
                                    fetched = new ArrayList<>();
                                } else {
                                    fetched = new ArrayList<>();
                                    while (cursor.moveToNext()) {
                                        // Each row id is appended to the collection URI to form a
                                        // per-item URI, which FileUtils turns into a FileInfo.
                                        // Items whose mimeType is null are skipped.
                                        FileInfo info =
                                                FileUtils.getFileInfoFromUri(ContentUris.withAppendedId(contentUri, Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id")))));
                                        if (info.mimeType == null) {
                                            continue;
                                        }
                                        fetched.add(info);
                                    }
                                    cursor.close();
                                }
                                results.addAll(fetched);
                            } else if (kindId != 6) {
                                if (kindId == 7) {
                                    ContentResolver contentResolver = AppContextHolder.context.getContentResolver();
                                    Uri contentUri2;
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        contentUri2 = MediaStore.Video.Media.getContentUri("external");
                                    } else {
                                        contentUri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                    }
                                    AppConfig.log("filedir = " + contentUri2);
                                    AppConfig.log("searchStr = duration > 5");
                                    // Same query, ordering and filtering as the audio branch,
                                    // against the video collection.
                                    Cursor cursor = contentResolver.query(contentUri2, projection, "duration > 5", null, "date_modified DESC");
                                    if (cursor == null) {
                                        fetched = new ArrayList<>();
                                    } else {
                                        fetched = new ArrayList<>();
                                        while (cursor.moveToNext()) {
                                            FileInfo info =
                                                    FileUtils.getFileInfoFromUri(ContentUris.withAppendedId(contentUri2, Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id")))));
                                            if (info.mimeType == null) {
                                                continue;
                                            }
                                            fetched.add(info);
                                        }
                                        cursor.close();
                                    }
                                    results.addAll(fetched);
                                } else {
                                    results.addAll(
                                            AppUtils.queryMediaFilesByExtension(c_2.j[kindId], length));
                                }
                            }
                        }
                    }
                    // Each loading branch wraps its list in a ListCallback with the owner, the
                    // kind and the constant 7. The host therefore receives the list together with
                    // the kind it belongs to.
                    ListCallback listCallback = new ListCallback(owner, kind, results, 7);
                    AppConfig.deliverList(owner.host, listCallback);
                } else if (kind == 1) {
                    // Kinds 1 and 2 differ only in the AppUtils path list searched; both filter by
                    // owner.selectedPaths.
                    ArrayList documents = AppUtils.listDocumentFilesByExtension(owner.selectedPaths, AppUtils.wechatDownloadPaths);
                    ListCallback listCallback = new ListCallback(owner, kind, documents, 7);
                    AppConfig.deliverList(owner.host, listCallback);
                } else if (kind == 2) {
                    ArrayList arraylist2 = AppUtils.listDocumentFilesByExtension(owner.selectedPaths, AppUtils.qqDownloadPaths);
                    ListCallback listCallback2 = new ListCallback(owner, kind, arraylist2, 7);
                    AppConfig.deliverList(owner.host, listCallback2);
                } else {
                    // Kinds other than 0, 1 and 2 deliver nothing to the host.
                    owner.getClass();
                }
                break;
        }
    }

}
