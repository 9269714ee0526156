/*
 * Holds several unrelated behaviours in one class; the kind value picks which one applies, and all
 * of them share three untyped slots: first, second and third. The kinds cover camera-future
 * callbacks (complete, onSuccess, onFailure), image header reading from a byte buffer or a file
 * descriptor, deep copying and merging of PDF objects, paging load states keyed by LoadType, a
 * camera registry guarded by a lock object, and editor save and refresh dialogs. Each constructor
 * fixes what the slots hold, and every method casts them. A method called on an instance of
 * another kind therefore fails with a ClassCastException or reads the wrong slot.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import androidx.appcompat.widget.c0_2;
import androidx.core.util.Consumer;
import androidx.core.util.Preconditions;
import androidx.fragment.app.z_2;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.n_2;
import com.google.gson.internal.l_2;
import com.velritec.excel2.db.AppDataBase;
import com.velritec.word.excel.R;
import com.priratra.globallibs.base.BaseDialogFragment;

import analytics.Analytics;

import animatable.ShapeValue;

import animation.ShapeAnimation;

import app.camera.control.CameraInfoSource;
import app.dialog.AlertDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.transform.ResultCallback;
import app.transform.RewindableStream;

import bytes.ByteBufferInputStream;
import bytes.ByteBuffers;

import callback.ImageReader;

import camera.CameraLookupException;
import camera.CameraRepoException;
import camera.CancelException;
import camera.CaptureSession;
import camera.SurfaceEvent;

import checks.Guards;

import common.CommonUtils;

import editor.DocEditorView;
import editor.EditorTask;
import editor.ReloadCallback;

import helper.ThrowHelper;

import host.HostActivity;

import imageheader.HeaderParser;
import imageheader.StreamRewinder;

import paging.EmptyState;
import paging.LoadStateTracker;
import paging.LoadType;
import paging.PageState;
import paging.PagingState;

import pdf.PdfArray;
import pdf.PdfName;
import pdf.PdfObject;
import pdf.PdfOutputStream;
import pdf.PdfPage;
import pdf.PdfReference;
import pdf.PdfStream;

import pdfdoc.PdfDocument;

import pdfmodel.PdfValue;

import shapes.Mask;

import shared.BytePool;
import shared.OpacityValue;

import solver.GoalRow;
import solver.Matrix3;

import state.StateListener;

import app.permission.PermissionUtils;

import support.CoroutineResultUtils;
import support.Intrinsics;
import support.StateFlows;

import app.media.helper.PermissionHelper;

import util.AppSettings;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Kinds set by the constructors: 0 for history statements, 5 for two rows, 6 for a MIME check, 10
 * for mask animations, 11 for a URL config, 13 for a descriptor image source, 17 for an editor
 * dialog and 18 for a PDF copier. TaskHandler(int) covers 7, 8, 9 and the camera registry, and the
 * generic constructors take any kind.
 */
public final class TaskHandler implements ImageReader, ResultCallback, l_2 {
    // Selects which of the merged behaviours this instance has; the meaning of the fields below depends on it.
    public final int kind;
    /**
     * The slots stay mutable because setStates, setForType and showRefreshPrompt replace them
     * after construction.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * The arguments come in the order third, first, second, unlike the field order. Callers must
     * pass them in that order.
     */
    public TaskHandler(Object thirdValue, Object firstValue, Object secondValue, int kind) {
        this.kind = kind;
        this.third = thirdValue;
        this.first = firstValue;
        this.second = secondValue;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Kind 1 releases the Surface, then its SurfaceTexture. Kind 2 reports a SurfaceEvent with
     * code 0 for the surface in second. Any other kind passes second as a CaptureSession to the
     * listener in first.
     */
    public final void complete() {
        switch (this.kind) {
            case 1:
                ((Surface) this.first).release();
                ((SurfaceTexture) this.second).release();
                return;
            case 2:
                ((Consumer) this.first).accept(new SurfaceEvent(0, (Surface) this.second));
                return;
            default:
                ((StateListener) this.first).onValue((CaptureSession) this.second);
                return;
        }
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        switch (this.kind) {
            case 12:
                return BitmapFactory.decodeStream(new ByteBufferInputStream(ByteBuffers.rewind((ByteBuffer) this.first)), null, options);
            default:
                return BitmapFactory.decodeFileDescriptor(((n_2) this.third).a().getFileDescriptor(), null, options);
        }
    }

    /**
     * Makes a deep copy into the PdfDocument in first. The map in second turns each source into
     * its copy, so a shared object is copied once. The set in third holds the objects already
     * produced, so a copy passed back in returns unchanged. References are dereferenced, so the
     * copy holds direct objects. For example, for an array holding two references to X, the first
     * element copies X and stores X to X', and the second finds X' in the map. Non-container
     * PdfObjects are returned as they are.
     */
    public final PdfObject copyObject(Object source) {
        try {
            if (source == null) {
                return null;
            }
            PdfObject cached = (PdfObject) ((Map) this.second).get(source);
            if (cached != null) {
                return cached;
            }
            boolean isPdfObject = source instanceof PdfObject;
            if (isPdfObject && ((Set) this.third).contains(source)) {
                return (PdfObject) source;
            }
            PdfObject copy;
            if (source instanceof List) {
                PdfArray array = new PdfArray();
                copy = array;
                for (Object item : (List) source) {
                    // Java Lists become PdfArray, each element copied recursively.
                    array.add(copyObject(item));
                }
            } else if (source instanceof PdfValue && !isPdfObject) {
                // A PdfValue that is not itself a PdfObject is converted first, and its converted
                // form is then copied like any other source.
                copy = copyObject(((PdfValue) source).toPdfObject());
            } else if (source instanceof PdfReference) {
                copy = copyObject(((PdfReference) source).object);
            } else if (source instanceof PdfArray) {
                PdfArray array = new PdfArray();
                copy = array;
                PdfArray sourceArray = (PdfArray) source;
                for (int i = 0; i < sourceArray.size(); i++) {
                    PdfObject element = sourceArray.getObject(i);
                    // An element that is a reference to this same array is replaced by the new
                    // array itself, which keeps the cycle without endless recursion.
                    if (warnIfSelfReference(element, source)) {
                        array.add(copy);
                    } else {
                        array.add(copyObject(element));
                    }
                }
            } else if (source instanceof PdfStream) {
                PdfStream sourceStream = (PdfStream) source;
                PdfStream stream = ((PdfDocument) this.first).document.createStream();
                // The new stream's output uses the FILTER entry of the source, and the raw bytes
                // of the source are copied into it. Both streams are closed in finally blocks.
                PdfOutputStream output = stream.createFilteredOutputStream(sourceStream.getItem(PdfName.FILTER));
                try {
                    InputStream input = sourceStream.createRawInputStream();
                    try {
                        AppSettings.copy(input, output);
                    } finally {
                        input.close();
                    }
                } finally {
                    output.close();
                }
                ((Map) this.second).put(source, stream);
                for (Map.Entry entry : (Set<Map.Entry>) sourceStream.entrySet()) {
                    PdfObject value = (PdfObject) entry.getValue();
                    if (warnIfSelfReference(value, source)) {
                        stream.setItem(stream, (PdfName) entry.getKey());
                        continue;
                    }
                    PdfName key = (PdfName) entry.getKey();
                    stream.setItem(copyObject(value), key);
                }
                copy = stream;
            } else if (!(source instanceof PdfPage)) {
                copy = (PdfObject) source;
            } else {
                PdfPage sourcePage = (PdfPage) source;
                PdfPage page = new PdfPage();
                ((Map) this.second).put(source, page);
                for (Map.Entry entry : (Set<Map.Entry>) sourcePage.entrySet()) {
                    PdfObject value = (PdfObject) entry.getValue();
                    if (warnIfSelfReference(value, source)) {
                        page.setItem(page, (PdfName) entry.getKey());
                        continue;
                    }
                    PdfName key = (PdfName) entry.getKey();
                    page.setItem(copyObject(value), key);
                }
                copy = page;
            }
            ((Map) this.second).put(source, copy);
            ((Set) this.third).add(copy);
            return copy;
        } catch (Throwable thrown) {
            // IOExceptions from the stream copy reach the caller undeclared.
            throw rethrow(thrown);
        }
    }

    /**
     * Merges source into target. It does nothing for a null source, a source identical to target,
     * or a source the map in second already has a result for. Non-PdfObject values are converted
     * on both sides first. For a reference source, the source is dereferenced, and the target too
     * if it is a reference. Array elements are copied with copyObject and appended to target.
     */
    public final void mergeObject(PdfValue source, PdfValue target) {
        if (source != null && source != target) {
            PdfObject merged = (PdfObject) ((Map) this.second).get(source);
            if (merged != null) {
                return;
            }
            if (!(source instanceof PdfObject)) {
                mergeObject(source.toPdfObject(), target.toPdfObject());
            } else if (source instanceof PdfReference) {
                if (target instanceof PdfReference) {
                    mergeObject(((PdfReference) source).object, ((PdfReference) target).object);
                } else if (target instanceof PdfPage || target instanceof PdfArray) {
                    mergeObject(((PdfReference) source).object, target);
                }
            } else if (source instanceof PdfArray) {
                if (target instanceof PdfReference) {
                    mergeObject(source, ((PdfReference) target).object);
                } else {
                    PdfArray sourceArray = (PdfArray) source;
                    for (int i = 0; i < sourceArray.size(); i++) {
                        ((PdfArray) target).add(copyObject(sourceArray.getObject(i)));
                    }
                }
            } else if (source instanceof PdfStream) {
                PdfStream sourceStream = (PdfStream) source;
                // For a stream source, a new stream is built in the document in first with the
                // source's raw bytes and its entries copied. It is recorded as the result for
                // source, and target is left unchanged.
                PdfStream stream = ((PdfDocument) this.first).document.createStream();
                merged = stream;
                PdfOutputStream output = stream.createFilteredOutputStream(sourceStream.getItem(PdfName.FILTER));
                InputStream rawInput = sourceStream.createRawInputStream();
                try {
                    AppSettings.copy(rawInput, output);
                } finally {
                    try {
                        rawInput.close();
                    } catch (IOException e) {
                        throw rethrow(e);
                    }
                }
                output.close();
                ((Map) this.second).put(source, merged);
                for (Map.Entry entry : (Set<Map.Entry>) sourceStream.entrySet()) {
                    PdfName key = (PdfName) entry.getKey();
                    stream.setItem(copyObject(entry.getValue()), key);
                }
            } else if (source instanceof PdfPage) {
                if (target instanceof PdfReference) {
                    mergeObject(source, ((PdfReference) target).object);
                } else {
                    PdfPage sourcePage = (PdfPage) source;
                    // For a page, the target page itself becomes the result. It is recorded before
                    // the loop so nested references back to the source stop early.
                    merged = (PdfPage) target;
                    ((Map) this.second).put(source, merged);
                    for (Map.Entry entry : (Set<Map.Entry>) sourcePage.entrySet()) {
                        PdfName key = (PdfName) entry.getKey();
                        PdfObject value = (PdfObject) entry.getValue();
                        PdfPage targetPage = (PdfPage) target;
                        // A key the target already has is merged recursively, and a missing key is
                        // copied in. For example, if the source has /Resources and /Contents and
                        // the target has only /Resources, the two /Resources are merged and
                        // /Contents is copied over.
                        if (targetPage.getDictionaryObject(key) != null) {
                            PdfObject existing = targetPage.getDictionaryObject(key);
                            mergeObject(value, existing);
                            continue;
                        }
                        targetPage.setItem(copyObject(value), key);
                    }
                }
            } else {
                merged = (PdfObject) source;
            }
            ((Map) this.second).put(source, merged);
            ((Set) this.third).add(merged);
        }
    }

    @Override
    public final int getOrientation() throws IOException {
        switch (this.kind) {
            case 12: {
                List parsers = (List) this.second;
                ByteBuffer buffer = ByteBuffers.rewind((ByteBuffer) this.first);
                BytePool pool = (BytePool) this.third;
                return buffer == null ? -1 : CoroutineResultUtils.getOrientation(parsers, new c0_2(buffer, 26, pool));
            }
            default: {
                List parsers = (List) this.second;
                n_2 rewinder = (n_2) this.third;
                BytePool pool = (BytePool) this.first;
                return CoroutineResultUtils.getOrientation(parsers, new StreamRewinder(rewinder, pool));
            }
        }
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (this.kind) {
            case 12:
                return CoroutineResultUtils.getType((List) this.second, ByteBuffers.rewind((ByteBuffer) this.first));
            default: {
                List parsers = (List) this.second;
                n_2 rewinder = (n_2) this.third;
                BytePool pool = (BytePool) this.first;
                // Each parser gets a fresh stream over the descriptor. After every attempt, failed
                // ones included, the stream is released and a() is called on third again. The
                // first type other than UNKNOWN wins, and an empty list or all-UNKNOWN results
                // give UNKNOWN.
                int size = parsers.size();
                for (int i = 0; i < size; i++) {
                    HeaderParser headerParser = (HeaderParser) parsers.get(i);
                    RewindableStream stream = null;
                    ImageHeaderParser.ImageType imageType;
                    try {
                        stream = new RewindableStream(new FileInputStream(rewinder.a().getFileDescriptor()), pool);
                        imageType = headerParser.getType(stream);
                    } catch (Throwable th) {
                        if (stream != null) {
                            stream.release();
                        }
                        rewinder.a();
                        throw th;
                    }
                    stream.release();
                    rewinder.a();
                    if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                        return imageType;
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
        }
    }

    /**
     * Ordinals 0, 1 and 2 map to first, second and third. This is the same slot order that
     * setStates fills from refresh, prepend and append and that snapshot reads back. Any other
     * ordinal throws.
     */
    public final PageState getForType(LoadType loadType) {
        Intrinsics.checkNotNullParameter(loadType, "loadType");
        int ordinal = loadType.ordinal();
        PageState pageState;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new z_2(0);
                }
                pageState = (PageState) this.third;
            } else {
                pageState = (PageState) this.second;
            }
        } else {
            pageState = (PageState) this.first;
        }
        return pageState;
    }

    /**
     * Runs under the lock object in first. The values are copied into a new set, so callers get a
     * snapshot in insertion order that later addCameras calls do not change.
     */
    public final LinkedHashSet getCameras() {
        synchronized (this.first) {
            return new LinkedHashSet<>(((Map) this.second).values());
        }
    }

    public final void dismissProgress() {
        ((ProgressDialogFragment) this.third).dismissSafely();
    }

    /**
     * The id set is copied before iteration, and an id seen again replaces the earlier camera.
     * When a lookup fails it is wrapped in CameraRepoException, and cameras added before the
     * failure stay in the map.
     */
    public final void addCameras(CameraInfoSource source) throws CameraRepoException {
        synchronized (this.first) {
            try {
                for (String cameraId : new LinkedHashSet<>(source.cameraIds)) {
                    CommonUtils.debug("CameraRepository", "Added camera: " + cameraId);
                    ((Map) this.second).put(cameraId, source.getCamera(cameraId));
                }
            } catch (CameraLookupException e) {
                throw new CameraRepoException(e);
            }
        }
    }

    @Override
    public final void onReset() {
    }

    /**
     * The answer is false for the document-directory MIME type and also when the query yields null
     * or an empty string, so only a non-empty, non-directory MIME type counts as a file.
     */
    public final boolean isFile() {
        String mimeType = AppSettings.queryString((Context) this.second, (Uri) this.third, "mime_type");
        return !"vnd.android.document/directory".equals(mimeType) && !TextUtils.isEmpty(mimeType);
    }

    /**
     * Records the event with the code, then runs EditorTask kind 1 on the UI thread. Any dialog
     * already held in second is dismissed first, so only one prompt shows at a time. The new
     * dialog is a two-step alert whose second step has its own body and buttons, and its callback
     * is ReloadCallback with mode 0.
     */
    public final void showRefreshPrompt(int code) {
        Analytics.trackEvent("\u7f16\u8f91\u5668\u5237\u65b0\u63d0\u793a", String.valueOf(code), false);
        DocEditorView docEditorView = (DocEditorView) this.first;
        HostActivity activity = docEditorView.activity;
        CommonUtils.runOnUiThread(activity, new EditorTask(docEditorView, 1));
        BaseDialogFragment previousDialog = (AlertDialogFragment) this.second;
        if (previousDialog != null) {
            previousDialog.dismissSafely();
        }
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment(4);
        this.second = alertDialogFragment;
        alertDialogFragment.title = PermissionUtils.getStringResource(R.string.lb_system_prompt);
        ((AlertDialogFragment) this.second).body = PermissionUtils.getStringResource(R.string.msg_continue_to_edit);
        ((AlertDialogFragment) this.second).okText = PermissionUtils.getStringResource(R.string.btn_continue_edit);
        ((AlertDialogFragment) this.second).cancelText = PermissionUtils.getStringResource(R.string.lb_exit_without_saving);
        AlertDialogFragment dialog = (AlertDialogFragment) this.second;
        String secondBody = PermissionUtils.getStringResource(R.string.msg_save_discard_tip);
        String secondOkText = PermissionUtils.getStringResource(R.string.btn_continue_edit);
        String secondCancelText = PermissionUtils.getStringResource(R.string.btn_exit);
        dialog.hasSecondStep = true;
        dialog.secondBody = secondBody;
        dialog.secondOkText = secondOkText;
        dialog.secondCancelText = secondCancelText;
        AlertDialogFragment shownDialog = (AlertDialogFragment) this.second;
        shownDialog.callback3 = new ReloadCallback(this, 0);
        shownDialog.showDialog(((DocEditorView) this.first).activity);
    }

    /**
     * All three slots are replaced at once, in the order getForType and snapshot expect.
     */
    public final void setStates(PagingState pagingState) {
        Intrinsics.checkNotNullParameter(pagingState, "states");
        this.first = pagingState.refresh;
        this.third = pagingState.append;
        this.second = pagingState.prepend;
    }

    public final void setForType(LoadType loadType, PageState pageState) {
        Intrinsics.checkNotNullParameter(loadType, "type");
        int ordinal = loadType.ordinal();
        if (ordinal == 0) {
            this.first = pageState;
        } else if (ordinal == 1) {
            this.second = pageState;
        } else {
            if (ordinal != 2) {
                throw new z_2(0);
            }
            this.third = pageState;
        }
    }

    /**
     * The progress dialog is the one set up by the DocEditorView constructor with save messages.
     * Its callback is ReloadCallback with mode 1, and dismissProgress closes it.
     */
    public final void showProgress() {
        ((ProgressDialogFragment) this.third).show(((DocEditorView) this.first).activity, new ReloadCallback(this, 1));
    }

    @Override
    public final Object s() {
        ThrowHelper.raise(this.first);
        throw null;
    }

    /**
     * A new PagingState is built from the current slots, so later setForType calls do not change a
     * snapshot already taken.
     */
    public final PagingState snapshot() {
        return new PagingState((PageState) this.first, (PageState) this.second, (PageState) this.third);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5: {
                Matrix3 matrix = (Matrix3) this.first;
                String text = "[ ";
                if (matrix != null) {
                    for (int i = 0; i < 9; i++) {
                        text = PermissionHelper.newBuilder(text).append(((Matrix3) this.first).values[i]).append(" ").toString();
                    }
                }
                return PermissionHelper.concatBuilder(text, "] ").append((Matrix3) this.first).toString();
            }
            case 11:
                return String.format("<UrlConnectionConfigure url=%s headers=%s>", (String) this.first, (Map) this.third);
            default:
                return super.toString();
        }
    }

    /**
     * The check is true only for a reference whose target is the owner object. It then logs the
     * object and generation numbers so callers can close the cycle by hand.
     */
    public static boolean warnIfSelfReference(PdfObject pdfObject, Object owner) {
        if (!(pdfObject instanceof PdfReference)) {
            return false;
        }
        PdfReference pdfReference = (PdfReference) pdfObject;
        if (pdfReference.object != owner) {
            return false;
        }
        Log.w("PdfBox-Android", owner.getClass().getSimpleName() + " object has a reference to itself: " + pdfReference.objectNumber + " " + pdfReference.generationNumber + " R");
        return true;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 1:
                complete();
                return;
            case 2:
                complete();
                return;
            default:
                complete();
                return;
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        switch (this.kind) {
            case 1:
                throw new IllegalStateException("Future should never fail. Did it get completed by GC?", th);
            case 2:
                Preconditions.checkState(th instanceof CancelException, "Camera surface session should only fail with request cancellation. Instead failed due to:\n" + th);
                ((Consumer) this.first).accept(new SurfaceEvent(1, (Surface) this.second));
                return;
            default:
                ((StateListener) this.first).onError(th);
                return;
        }
    }

    /**
     * This overload stores the values in field order, and the trailing int only sets it apart from
     * the other four-argument constructor.
     */
    public TaskHandler(Object firstValue, Object secondValue, Object thirdValue, int kind, int unused) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
        this.third = thirdValue;
    }

    /**
     * The body goes in second and the headers in third, which is why toString reads first and
     * third.
     */
    public TaskHandler(String url, HashMap headers, byte[] body) {
        this.kind = 11;
        this.first = url;
        this.second = body;
        this.third = headers;
    }

    /**
     * For each mask, index i of first gets the path animation and index i of second gets the
     * opacity animation. The two lists stay index-aligned with the masks list kept in third.
     */
    public TaskHandler(List masks) {
        this.kind = 10;
        this.third = masks;
        this.first = new ArrayList<>(masks.size());
        this.second = new ArrayList<>(masks.size());
        for (int i = 0; i < masks.size(); i++) {
            List maskAnimations = (List) this.first;
            ShapeValue maskPath = ((Mask) masks.get(i)).maskPath;
            maskAnimations.add(new ShapeAnimation((List) maskPath.keyframes));
            OpacityValue opacity = ((Mask) masks.get(i)).opacity;
            ((List) this.second).add(opacity.createAnimation());
        }
    }

    /**
     * first stays null until needed, and third holds a progress dialog already set up with the
     * save and save-timeout messages used by showProgress.
     */
    public TaskHandler(DocEditorView docEditorView) {
        this.kind = 17;
        this.first = docEditorView;
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        this.third = progressDialog;
        progressDialog.messageRes = R.string.btn_saveing;
        progressDialog.timeoutMessageRes = R.string.lb_save_timeout;
    }

    /**
     * second holds the insert-or-replace statement and third holds the age-based delete, from
     * EditorHistoryAdapter kinds 0 and 1.
     */
    public TaskHandler(AppDataBase appDataBase) {
        this.kind = 0;
        this.first = appDataBase;
        this.second = new EditorHistoryAdapter(appDataBase, 0);
        this.third = new EditorHistoryAdapter(appDataBase, 1);
    }

    /**
     * first is left null, which toString checks for.
     */
    public TaskHandler(GoalRow row, GoalRow secondRow) {
        this.kind = 5;
        this.third = row;
        this.second = secondRow;
    }

    /**
     * Kind 7 leaves all three slots null. Kind 8 holds a ReentrantLock, a state flow starting at
     * IDLE and a load tracker. Kind 9 sets all three to EmptyState.DEFAULT. Every other kind gets
     * the lock object, the LinkedHashMap of cameras and a HashSet used by getCameras and
     * addCameras.
     */
    public TaskHandler(int kind) {
        this.kind = kind;
        if (kind != 7) {
            if (kind != 8) {
                if (kind != 9) {
                    this.first = new Object();
                    this.second = new LinkedHashMap<>();
                    this.third = new HashSet<>();
                    return;
                }
                EmptyState emptyState = EmptyState.DEFAULT;
                this.first = emptyState;
                this.second = emptyState;
                this.third = emptyState;
                return;
            }
            this.first = new ReentrantLock();
            this.second = StateFlows.create(PagingState.IDLE);
            this.third = new LoadStateTracker();
        }
    }

    /**
     * A fresh map and set per instance scope the copy cache to one copy or merge session into this
     * document.
     */
    public TaskHandler(PdfDocument pdfDocument) {
        this.kind = 18;
        this.second = new HashMap<>();
        this.third = new HashSet<>();
        this.first = pdfDocument;
    }

    /**
     * The Context and Uri are the inputs isFile queries.
     */
    public TaskHandler(TaskHandler parent, Context context, Uri uri) {
        this.kind = 6;
        this.first = parent;
        this.second = context;
        this.third = uri;
    }

    /**
     * The pool and parsers are null-checked before they are stored. The slot layout matches the
     * non-12 branches of getOrientation and getImageType: pool in first, parsers in second, and
     * the descriptor wrapper in third.
     */
    public TaskHandler(ParcelFileDescriptor descriptor, List parsers, BytePool pool) {
        this.kind = 13;
        Guards.checkNotNull(pool);
        this.first = pool;
        Guards.checkNotNull(parsers);
        this.second = parsers;
        this.third = new n_2(descriptor);
    }
}
