/*
 * Packs many unrelated helpers into one class: the int kind fixed by the constructor decides how
 * the four Object slots are read, and most methods cast those slots to the types their own kind
 * expects. Depending on the constructor, an instance bridges framework action-mode callbacks to
 * cached session and menu wrappers, reports camera zoom limits and tracks crop regions, builds a
 * metering capture session on a sized SurfaceTexture, reports object-storage upload results to an
 * UploadCallback, or drives a row of file-type picker items. Other constructors invert a GF(2^m)
 * squaring matrix, index emoji metadata, or prepare Winternitz-style hash chains. On an instance
 * built for a different kind, those casts can throw ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.util.Preconditions;
import androidx.emoji2.text.b0_2;
import androidx.emoji2.text.y_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.digest.HashDigest;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.velritec.word.excel.R;

import app.dialog.ByteWriter;
import app.dialog.SelectionCallback;
import app.api.ApiClient;
import app.attrs.ToastHolder;
import app.filepicker2.FilePickerItem;
import app.filepicker2.FilePickerListener;
import app.filelist.ClickDispatcher;
import app.media.helper.PermissionHelper;
import app.permission.PermissionUtils;
import app.editor.TaskHandler;
import app.listener.FileChooserCallback;
import app.listener.UploadCallback;
import app.camera.control.ExecutorProvider;
import font.type1.GlyphProvider;
import app.log.AppConfig;

import app.menu.ImageTypeProvider;
import app.menu.MenuModel;
import app.menu.WrappedMenu;

import app.analytics.Analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

import app.camera.impl.DisplaySizeProvider;
import app.camera.impl.MeteringConfig;
import app.camera.impl.SizeComparator;
import app.camera.impl.ZoomHandler;

import app.camera.compat.CharacteristicsReader;

import app.privacy.PrivacyDialog;

import app.camera.core.CameraStateException;
import app.camera.core.CancelledOperationException;
import app.camera.core.FixedSurfaceHandle;
import app.camera.core.SurfaceRequestInfo;

import app.camera.session.OutputConfigValue;
import app.camera.session.SessionBuilder;
import app.camera.session.SurfaceHandle;

import app.upload.Preconditions2;

import app.web.EditorWebView;

import app.handler.MainHandlerCallback;
import app.collection.ArrayBackedMap;
import app.collection.LongKeyedArray;
import app.collection.SimpleMap;
import app.hash.KeyedHasher;
import app.pool.PooledItem;
import app.future.FutureResult;
import app.concurrent.ResultCompleter;
import app.result.ResultItem;
import app.camera.options.OptionsBuilder;
import app.wots.OtsAddress;
import app.wots.OtsAddressBuilder;
import app.wots.WotsParameters;
import app.oss.TempUploadClient;
import app.surface.SurfaceRefCounts;
import app.gf2m.FieldGF2m;
import app.gf2m.PolynomialOverGF2m;
import app.camera.quirk.SizeQuirkFilter;
import app.emoji.EmojiMetadataList;

/**
 * Each constructor stores its kind and fills the slots in its own layout. A method is only
 * meaningful on instances whose constructor put the expected types into the slots it reads.
 */
public final class TaggedHolder implements ActionModeListener, ZoomHandler, EditorWebView, OSSCompletedCallback {
    public static TaggedHolder sharedInstance;
    public static Boolean cachedFlag;
    // Selects which role this holder plays; set by the constructors.
    public final int kind;
    /**
     * Four untyped slots whose meaning depends on kind. For example, primary holds a
     * CharacteristicsReader for kind 1, an ActionMode.Callback for kind 0 and WotsParameters for
     * kind 16.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;

    /**
     * Only kinds 6, 8 and 10 allocate anything here. Any other kind leaves all four slots null, so
     * it needs a setter or another constructor before use.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        if (kind != 6) {
            if (kind != 8) {
                if (kind != 10) {
                    return;
                }
                // A bare Object carries no state. releaseResources synchronizes on primary, which
                // is one way a plain object like this can serve.
                this.primary = new Object();
                // The callback receives this holder, so messages posted to this main-thread
                // handler can reach the other slots.
                this.secondary = new Handler(Looper.getMainLooper(), new MainHandlerCallback(1, this));
                return;
            }
            this.primary = new ArrayBackedMap();
            this.secondary = new SparseArray<>();
            this.tertiary = new LongKeyedArray();
            this.quaternary = new ArrayBackedMap();
            return;
        }
        this.primary = new KeyedHasher();
        this.secondary = new KeyedHasher();
        this.tertiary = new KeyedHasher();
        this.quaternary = new PooledItem[32];
    }

    /**
     * Inflates fragment_list without attaching it and binds its three required children. missingId
     * is advanced before each lookup so the exception names the first view not found. For example,
     * if noData exists but recycler does not, missingId is already R.id.recycler when the
     * NullPointerException is built.
     */
    public static TaggedHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_list, parent, false);
        int missingId = R.id.noData;
        LinearLayout noData = (LinearLayout) Analytics.findChildView(R.id.noData, view);
        if (noData != null) {
            missingId = R.id.recycler;
            RecyclerView recycler = (RecyclerView) Analytics.findChildView(R.id.recycler, view);
            if (recycler != null) {
                missingId = R.id.refresh;
                SwipeRefreshLayout refresh = (SwipeRefreshLayout) Analytics.findChildView(R.id.refresh, view);
                if (refresh != null) {
                    // The six-argument constructor keeps argument order, giving primary = root
                    // FrameLayout, secondary = noData, tertiary = recycler and quaternary =
                    // refresh. The trailing 0 only picks that overload.
                    return new TaggedHolder((FrameLayout) view, noData, recycler, refresh, 12, 0);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Kind 1 zoom control reads camera limits from primary. secondary (current crop Rect),
     * tertiary (pending completer) and quaternary (target crop Rect) start null and are read by
     * applyCropRegion, onCaptureCompleted and clearCallback.
     */
    public TaggedHolder(CharacteristicsReader characteristicsReader) {
        this.kind = 1;
        this.secondary = null;
        this.quaternary = null;
        this.primary = characteristicsReader;
    }

    /**
     * Kind 0 adapts a framework ActionMode.Callback. tertiary caches one ToolsBinding per session
     * and quaternary caches one Menu wrapper per MenuModel, so repeated callbacks get the same
     * wrapper objects.
     */
    public TaggedHolder(Context context, ActionMode.Callback callback) {
        this.kind = 0;
        this.secondary = context;
        this.primary = callback;
        this.tertiary = new ArrayList();
        this.quaternary = new SimpleMap();
    }

    public TaggedHolder(int i, Object obj) {
        this.kind = i;
        this.secondary = null;
        this.tertiary = null;
        this.quaternary = null;
        this.primary = obj;
    }

    /**
     * Forwards to reportUploadFailure for every kind; that method chooses the log tag by kind. The
     * cast requires the request to be a PutObjectRequest.
     */
    @Override
    public final void onFailure(OSSRequest oSSRequest, ClientException clientException, ServiceException serviceException) {
        switch (this.kind) {
            case 14:
                reportUploadFailure((PutObjectRequest) oSSRequest, clientException, serviceException);
                return;
            default:
                reportUploadFailure((PutObjectRequest) oSSRequest, clientException, serviceException);
                return;
        }
    }

    /**
     * Like onFailure, this defers all kind-specific handling to reportUploadSuccess. The request
     * and result must be PutObjectRequest and PutObjectResult or the casts throw.
     */
    @Override
    public final void onSuccess(OSSRequest oSSRequest, OSSResult oSSResult) {
        switch (this.kind) {
            case 14:
                reportUploadSuccess((PutObjectRequest) oSSRequest, (PutObjectResult) oSSResult);
                return;
            default:
                reportUploadSuccess((PutObjectRequest) oSSRequest, (PutObjectResult) oSSResult);
                return;
        }
    }

    /**
     * For kind 3, secondary is the completer to settle and tertiary is a label used in the
     * cancellation message. Any other kind treats primary as a SurfaceRequestInfo.
     */
    @Override
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 3:
                // A cancellation becomes a CancelledOperationException with message "<tertiary>
                // cancelled.". checkState throws IllegalStateException if setException returns
                // false.
                if (th instanceof CancellationException) {
                    Preconditions.checkState(((ResultCompleter) this.secondary).setException(new CancelledOperationException(PermissionHelper.appendPair(new StringBuilder(), (String) this.tertiary, " cancelled."), th)));
                    return;
                } else {
                    ((ResultCompleter) this.secondary).set(null);
                    return;
                }
            default:
                // The surface request's cancellation completer is failed with a fixed
                // CameraStateException, whatever the incoming throwable was.
                SurfaceRequestInfo request = (SurfaceRequestInfo) this.primary;
                CameraStateException failure = new CameraStateException("Surface request will not complete.");
                request.cancellationCompleter.setException(failure);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 3:
                Surface surface = (Surface) obj;
                // Kind 3 hands the future in primary and the completer in secondary to
                // PermissionUtils.requestWithCallback on the direct executor. The Surface value is
                // cast but not passed on.
                PermissionUtils.requestWithCallback(true, (FutureResult) this.primary, (ResultCompleter) this.secondary, ExecutorProvider.direct());
                return;
            default:
                Preconditions.checkNotNull((ResultItem) obj);
                throw null;
        }
    }

    /**
     * Kind 2 builds a repeating metering session. It picks a buffer size near the preview area,
     * wraps a SurfaceTexture in a FixedSurfaceHandle (primary) and builds the session into
     * secondary. tertiary holds the MeteringConfig and quaternary holds the size quirk filter.
     */
    public TaggedHolder(CharacteristicsReader characteristicsReader, DisplaySizeProvider displaySizeProvider) {
        this.kind = 2;
        this.quaternary = new SizeQuirkFilter();
        this.tertiary = new MeteringConfig();
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) characteristicsReader.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size size;
        // Every path through this labelled block leaves size set. break selection skips the
        // fallback to the first sorted size at the end.
        selection:
        {
            if (streamConfigurationMap == null) {
                AppConfig.logWarn("MeteringRepeating", "Can not retrieve SCALER_STREAM_CONFIGURATION_MAP.");
                size = new Size(0, 0);
            } else {
                Size[] sizeArr;
                // Below API 23, output sizes are queried by SurfaceTexture class; otherwise they
                // are queried by format 34.
                if (Build.VERSION.SDK_INT < 23) {
                    sizeArr = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
                } else {
                    sizeArr = streamConfigurationMap.getOutputSizes(34);
                }
                if (sizeArr != null) {
                    SizeQuirkFilter quirkFilter = (SizeQuirkFilter) this.quaternary;
                    // Sizes are filtered only when a quirk is present and
                    // PrivacyDialog.isRequired() is true. Candidates that areaComparator ranks
                    // below minimumSize are dropped.
                    if (quirkFilter.quirk != null && PrivacyDialog.isRequired()) {
                        ArrayList arrayList = new ArrayList();
                        for (Size candidate : sizeArr) {
                            if (SizeQuirkFilter.areaComparator.compare(candidate, SizeQuirkFilter.minimumSize) >= 0) {
                                arrayList.add(candidate);
                            }
                        }
                        sizeArr = (Size[]) arrayList.toArray(new Size[0]);
                    }
                    // Arrays.asList is a view over sizeArr, so sorting asList reorders sizeArr
                    // itself. The loop below depends on this: it scans the sorted array and stops
                    // at the first area above the target, which assumes smaller areas come first.
                    List asList = Arrays.asList(sizeArr);
                    Collections.sort(asList, new SizeComparator(0));
                    Size previewSize = displaySizeProvider.getPreviewSize();
                    // The target area is the preview area capped at 307200. The multiplication is
                    // done in long so large dimensions cannot overflow int.
                    long min = Math.min(((long) previewSize.getWidth()) * ((long) previewSize.getHeight()), 307200L);
                    int length = sizeArr.length;
                    Size smaller = null;
                    // Worked case: with sorted areas 25344, 101376 and 480000 and a target of
                    // 307200, the first two become smaller, 480000 exceeds the target, and the
                    // 101376 size is chosen. An exact area match is chosen at once.
                    for (int i = 0; i < length; i++) {
                        size = sizeArr[i];
                        long area = ((long) size.getWidth()) * ((long) size.getHeight());
                        if (area == min) {
                            break selection;
                        }
                        if (area > min) {
                            // Prefer the largest size below the target area.
                            if (smaller != null) {
                                size = smaller;
                                break selection;
                            }
                            // The very first size already exceeds the target, so there is no
                            // smaller candidate and control falls through to the first sorted
                            // size. The same fallback is used when every size is below the target.
                            break;
                        }
                        smaller = size;
                    }
                    // If filtering left no sizes, get(0) throws IndexOutOfBoundsException.
                    size = (Size) asList.get(0);
                } else {
                    AppConfig.logWarn("MeteringRepeating", "Can not get output size list.");
                    size = new Size(0, 0);
                }
            }
        }
        AppConfig.logDebug("MeteringRepeating", "MeteringSession SurfaceTexture size: " + size);
        // A 0x0 size is still applied when the configuration map or the size list was unavailable.
        surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        Surface surface = new Surface(surfaceTexture);
        SessionBuilder sessionBuilder = SessionBuilder.from((MeteringConfig) this.tertiary);
        sessionBuilder.captureConfig.templateType = 1;
        SurfaceHandle surfaceHandle = new FixedSurfaceHandle(surface);
        // The handle must be stored in primary before addSurface reads it back. The TaskHandler
        // listener registered on its termination future gets this holder, the Surface and the
        // SurfaceTexture, and runs on the direct executor.
        this.primary = surfaceHandle;
        PermissionUtils.addListener(surfaceHandle.getTerminationFuture(), new TaskHandler(this, surface, surfaceTexture, 1), ExecutorProvider.direct());
        sessionBuilder.addSurface((SurfaceHandle) this.primary);
        // The session is built from MeteringConfig with template type 1, and secondary then holds
        // the built result.
        this.secondary = sessionBuilder.build();
    }

    /**
     * Kind 13 fills the given LinearLayout with picker items. tertiary keeps every added item so
     * selectType can restyle them; secondary holds the type array and quaternary holds the
     * callback.
     */
    public TaggedHolder(LinearLayout linearLayout, int[] iArr, SelectionCallback selectionCallback) {
        this.kind = 13;
        this.tertiary = new ArrayList();
        this.primary = linearLayout;
        this.secondary = iArr;
        this.quaternary = selectionCallback;
        Context context = linearLayout.getContext();
        // The first item always has type 9999 and uses FilePickerListener variant 0.
        FilePickerItem filePickerItem = new FilePickerItem(context, R.string.btn_recents, 9999);
        filePickerItem.setOnClickListener(new FilePickerListener(this, 0));
        ((LinearLayout) this.primary).addView(filePickerItem);
        ((List) this.tertiary).add(filePickerItem);
        int[] iArr2 = (int[]) this.secondary;
        // With exactly one configured type, only a second "all" item of type 0 is added, and no
        // per-type items are created.
        if (iArr2.length == 1) {
            FilePickerItem filePickerItem2 = new FilePickerItem(context, R.string.btn_all, 0);
            filePickerItem2.setOnClickListener(new FilePickerListener(this, 1));
            ((LinearLayout) this.primary).addView(filePickerItem2);
            ((List) this.tertiary).add(filePickerItem2);
            return;
        }
        // With zero or several types, one item per array entry is added. Each ClickDispatcher
        // carries that entry's type value.
        for (int i2 : iArr2) {
            FilePickerItem filePickerItem3 = new FilePickerItem(context, com.bumptech.glide.c_2.k[i2], i2);
            filePickerItem3.setOnClickListener(new ClickDispatcher(i2, 3, this));
            ((LinearLayout) this.primary).addView(filePickerItem3);
            ((List) this.tertiary).add(filePickerItem3);
        }
    }

    /**
     * The argument order does not match slot order: the first object goes to quaternary, then the
     * next three go to primary, secondary and tertiary.
     */
    public TaggedHolder(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.quaternary = obj;
        this.primary = obj2;
        this.secondary = obj3;
        this.tertiary = obj4;
    }

    /**
     * Arguments map to slots in order. The unused trailing int only separates this overload from
     * the five-argument one.
     */
    public TaggedHolder(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
    }

    // Precomputes x^(2i) mod the modulus and inverts the resulting squaring matrix.
    public TaggedHolder(FieldGF2m field, PolynomialOverGF2m modulus) {
        // tertiary holds row i = x^(2i) reduced modulo the modulus, for i from 0 to degree-1. For
        // i below degree/2 the exponent 2i is already below degree, so the monomial needs no
        // reduction.
        this.kind = 19;
        this.primary = field;
        this.secondary = modulus;
        int degree = modulus.getDegree();
        this.tertiary = new PolynomialOverGF2m[degree];
        for (int i = 0; i < degree >> 1; i++) {
            int exponent = i << 1;
            int[] monomial = new int[exponent + 1];
            monomial[exponent] = 1;
            ((PolynomialOverGF2m[]) this.tertiary)[i] = new PolynomialOverGF2m((FieldGF2m) this.primary, monomial);
        }
        int row = degree >> 1;
        // For the upper rows, 2i may reach or exceed the degree, so x^(2i) is reduced by long
        // division. For example, with degree 5 the rows 2, 3 and 4 hold x^4, x^6 mod g and x^8 mod
        // g, and x^4 passes through unchanged because 4 < 5.
        while (row < degree) {
            int exponent = row << 1;
            int[] monomial = new int[exponent + 1];
            monomial[exponent] = 1;
            FieldGF2m ownField = (FieldGF2m) this.primary;
            PolynomialOverGF2m power = new PolynomialOverGF2m(ownField, monomial);
            PolynomialOverGF2m[] squares = (PolynomialOverGF2m[]) this.tertiary;
            PolynomialOverGF2m ownModulus = (PolynomialOverGF2m) this.secondary;
            int[] powerCoefficients = power.coefficients;
            int[] modulusCoefficients = ownModulus.coefficients;
            int modulusDegree = PolynomialOverGF2m.degreeOf(modulusCoefficients);
            // A modulus with no nonzero coefficient would make the division undefined.
            if (modulusDegree == -1) {
                throw new ArithmeticException("Division by zero");
            }
            int length = powerCoefficients.length;
            int[] remainder = new int[length];
            int leadingIndex = PolynomialOverGF2m.degreeOf(modulusCoefficients);
            int leadingInverse = ownField.inverse(leadingIndex == -1 ? 0 : modulusCoefficients[leadingIndex]);
            System.arraycopy(powerCoefficients, 0, remainder, 0, length);
            // Each pass cancels the remainder's leading term by adding the modulus shifted up by
            // the degree gap and scaled by leading term times the inverse leading coefficient. In
            // characteristic 2, adding equals subtracting. The loop ends once the remainder's
            // degree falls below the modulus degree.
            while (modulusDegree <= PolynomialOverGF2m.degreeOf(remainder)) {
                int remainderDegree = PolynomialOverGF2m.degreeOf(remainder);
                int factor = ownField.multiply(remainderDegree == -1 ? 0 : remainder[remainderDegree], leadingInverse);
                int shift = PolynomialOverGF2m.degreeOf(remainder) - modulusDegree;
                int shiftedDegree = PolynomialOverGF2m.degreeOf(modulusCoefficients);
                int[] shifted;
                if (shiftedDegree == -1) {
                    shifted = new int[1];
                } else {
                    shifted = new int[shiftedDegree + shift + 1];
                    System.arraycopy(modulusCoefficients, 0, shifted, shift, shiftedDegree + 1);
                }
                remainder = power.addArrays(power.multiplyArrayByElement(shifted, factor), remainder);
            }
            squares[row] = new PolynomialOverGF2m(ownField, remainder);
            row++;
        }
        // Gauss-Jordan elimination runs on rows, built from the squaring rows. quaternary starts
        // from PolynomialOverGF2m(field, index) per row and gets every swap, scaling and row
        // addition applied to rows, so it ends holding the transformed result.
        int size = ((PolynomialOverGF2m) this.secondary).getDegree();
        PolynomialOverGF2m[] rows = new PolynomialOverGF2m[size];
        for (int i5 = size - 1; i5 >= 0; i5--) {
            rows[i5] = new PolynomialOverGF2m(((PolynomialOverGF2m[]) this.tertiary)[i5]);
        }
        this.quaternary = new PolynomialOverGF2m[size];
        for (int index = size - 1; index >= 0; index--) {
            ((PolynomialOverGF2m[]) this.quaternary)[index] = new PolynomialOverGF2m((FieldGF2m) this.primary, index);
        }
        for (int column = 0; column < size; column++) {
            // On a zero pivot, the first lower row with a nonzero entry in this column is swapped
            // in, in both arrays. Setting i6 = size stops the search after that first swap.
            if (rows[column].getCoefficient(column) == 0) {
                boolean found = false;
                for (int i6 = column + 1; i6 < size; i6++) {
                    if (rows[i6].getCoefficient(column) != 0) {
                        PolynomialOverGF2m swap = rows[column];
                        rows[column] = rows[i6];
                        rows[i6] = swap;
                        PolynomialOverGF2m[] inverseRows = (PolynomialOverGF2m[]) this.quaternary;
                        PolynomialOverGF2m inverseSwap = inverseRows[column];
                        inverseRows[column] = inverseRows[i6];
                        inverseRows[i6] = inverseSwap;
                        i6 = size;
                        found = true;
                    }
                }
                if (!found) {
                    throw new ArithmeticException("Squaring matrix is not invertible.");
                }
            }
            // Scaling by the pivot's field inverse makes the pivot 1. The other rows then have
            // this column cleared by adding the pivot row times their entry.
            int pivot = rows[column].getCoefficient(column);
            int pivotInverse = ((FieldGF2m) this.primary).inverse(pivot);
            rows[column].multiplyByElementInPlace(pivotInverse);
            ((PolynomialOverGF2m[]) this.quaternary)[column].multiplyByElementInPlace(pivotInverse);
            for (int other = 0; other < size; other++) {
                if (other != column) {
                    int coefficient = rows[other].getCoefficient(column);
                    if (coefficient != 0) {
                        PolynomialOverGF2m rowTerm = rows[column].multiplyByElement(coefficient);
                        PolynomialOverGF2m inverseTerm = ((PolynomialOverGF2m[]) this.quaternary)[column].multiplyByElement(coefficient);
                        rows[other].addInPlace(rowTerm);
                        ((PolynomialOverGF2m[]) this.quaternary)[other].addInPlace(inverseTerm);
                    }
                }
            }
        }
    }

    @Override
    public final boolean onActionItemClicked2(ActionModeSession session, MenuItem menuItem) {
        // The session is wrapped through the per-session cache. The menu item is wrapped fresh on
        // each click and must be a SupportMenuItem or the cast throws.
        return ((ActionMode.Callback) this.primary).onActionItemClicked(wrapActionMode(session), new ImageTypeProvider((Context) this.secondary, (SupportMenuItem) menuItem));
    }

    @Override
    public final boolean onCreateActionMode2(ActionModeSession session, MenuModel menuModel) {
        // Creation and preparation both use the cached wrappers, so the framework callback sees
        // the same ActionMode and Menu objects for a given session and menu model.
        return ((ActionMode.Callback) this.primary).onCreateActionMode(wrapActionMode(session), getMenuWrapper(menuModel));
    }

    @Override
    public final void applyCropRegion(OptionsBuilder optionsBuilder) {
        Rect rect = (Rect) this.secondary;
        if (rect != null) {
            optionsBuilder.setCaptureRequestOption(CaptureRequest.SCALER_CROP_REGION, rect);
        }
    }

    @Override
    public final float getMaxZoom() {
        // The reported maximum is clamped to at least 1. A missing value or 0.5 yields 1.0, while
        // 4.0 is returned as is, matching the fixed minimum of 1.0.
        Float f2 = (Float) ((CharacteristicsReader) this.primary).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (f2 == null) {
            return 1.0f;
        }
        if (f2.floatValue() < 1.0f) {
            return 1.0f;
        }
        return f2.floatValue();
    }

    @Override
    public final boolean onPrepareActionMode2(ActionModeSession session, MenuModel menuModel) {
        return ((ActionMode.Callback) this.primary).onPrepareActionMode(wrapActionMode(session), getMenuWrapper(menuModel));
    }

    @Override
    public final float getMinZoom() {
        return 1.0f;
    }

    @Override
    public final void onDestroyActionMode2(ActionModeSession session) {
        ((ActionMode.Callback) this.primary).onDestroyActionMode(wrapActionMode(session));
    }

    @Override
    public final void clearCallback() {
        this.quaternary = null;
        this.secondary = null;
        if (((ResultCompleter) this.tertiary) != null) {
            ((ResultCompleter) this.tertiary).setException(new CameraStateException("Camera is not active."));
            this.tertiary = null;
        }
    }

    @Override
    public final void onCaptureCompleted(TotalCaptureResult totalCaptureResult) {
        if (((ResultCompleter) this.tertiary) != null) {
            CaptureRequest request = totalCaptureResult.getRequest();
            Rect rect = request == null ? null : (Rect) request.get(CaptureRequest.SCALER_CROP_REGION);
            if (((Rect) this.quaternary) != null && ((Rect) this.quaternary).equals(rect)) {
                ((ResultCompleter) this.tertiary).set(null);
                this.tertiary = null;
                this.quaternary = null;
            }
        }
    }

    /**
     * A client exception takes precedence over a service exception. When both are null, neither
     * the analytics event nor the callback fires. The two branches differ only in the log tag,
     * "AliOSS" for kind 14 and "AliOSSTmp" for others.
     */
    public final void reportUploadFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
        switch (this.kind) {
            case 14:
                if (clientException != null) {
                    Analytics.trackEvent("\u6587\u4ef6\u4e0a\u4f20", "UploadFile_client");
                    ((UploadCallback) this.tertiary).onFailed(clientException.getLocalizedMessage());
                } else if (serviceException != null) {
                    Analytics.trackEvent("\u6587\u4ef6\u4e0a\u4f20", "UploadFile_server");
                    AppConfig.logError("AliOSS", serviceException.getErrorCode());
                    AppConfig.logError("AliOSS", serviceException.getRequestId());
                    AppConfig.logError("AliOSS", serviceException.getHostId());
                    AppConfig.logError("AliOSS", serviceException.getRawMessage());
                    ((UploadCallback) this.tertiary).onFailed(serviceException.getLocalizedMessage());
                }
                return;
    default:
    if (clientException != null) {
        Analytics.trackEvent("\u6587\u4ef6\u4e0a\u4f20", "UploadFile_client");
        ((UploadCallback) this.tertiary).onFailed(clientException.getLocalizedMessage());
    } else if (serviceException != null) {
        Analytics.trackEvent("\u6587\u4ef6\u4e0a\u4f20", "UploadFile_server");
        AppConfig.logError("AliOSSTmp", serviceException.getErrorCode());
        AppConfig.logError("AliOSSTmp", serviceException.getRequestId());
        AppConfig.logError("AliOSSTmp", serviceException.getHostId());
        AppConfig.logError("AliOSSTmp", serviceException.getRawMessage());
        ((UploadCallback) this.tertiary).onFailed(serviceException.getLocalizedMessage());
    }
   }
    }

    /**
     * The tracked value is whole seconds since Preconditions2.uploadStartTime, using integer
     * division. The URL is prefix + directory + "/" + primary + urlEncode(secondary); no separator
     * goes between primary and the encoded name, so with directory "d", primary "p" and name "n"
     * the path is "d/pn".
     */
    public final void reportUploadSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        switch (this.kind) {
            case 14:
                Analytics.trackValue("\u6587\u4ef6\u4e0a\u4f20", String.valueOf((System.currentTimeMillis() - Preconditions2.uploadStartTime) / 1000));
                AppConfig.log("UploadSuccess");
                AppConfig.log(putObjectResult.getETag());
                AppConfig.log(putObjectResult.getRequestId());
                String str = (String) this.primary;
                String str2 = (String) this.secondary;
                // Kind 14 takes the directory and URL prefix from the shared ToastHolder.ossConfig
                // and joins the prefix on through PermissionHelper.appendPair.
                str = ToastHolder.ossConfig.directory + "/" + str + ApiClient.urlEncode(str2);
                AppConfig.log(str);
                String url = PermissionHelper.appendPair(new StringBuilder(), ToastHolder.ossConfig.urlPrefix, str);
                UploadCallback uploadCallback = (UploadCallback) this.tertiary;
                uploadCallback.onSuccess(url);
                return;
    default:
    Analytics.trackValue("\u6587\u4ef6\u4e0a\u4f20", String.valueOf((System.currentTimeMillis() - Preconditions2.uploadStartTime) / 1000));
    AppConfig.log("UploadSuccess : " + putObjectResult.getETag() + "," + putObjectResult.getRequestId());
    // Other kinds read the prefix and directory from the TempUploadClient held in quaternary
    // instead of the shared configuration.
    String str3 = ((TempUploadClient) this.quaternary).config.urlPrefix + ((TempUploadClient) this.quaternary).config.directory + "/" + ((String) this.primary) + ApiClient.urlEncode((String) this.secondary);
    AppConfig.log(str3);
    ((UploadCallback) this.tertiary).onSuccess(str3);
   }
    }

    public final void releaseResources() {
        // The decrement runs while holding the monitor of primary, so any other code touching the
        // same counts must lock that same object.
        synchronized (this.primary) {
            SurfaceRefCounts.decrementAll(this.tertiary);
        }
    }

    /**
     * The cache lookup compares sessions by identity. A new ToolsBinding is created and appended
     * only when none matches, and entries are only added here.
     */
    public final ToolsBinding wrapActionMode(ActionModeSession session) {
        for (int i = 0; i < ((ArrayList) this.tertiary).size(); i++) {
            ToolsBinding binding = (ToolsBinding) ((ArrayList) this.tertiary).get(i);
            if (!(binding == null || binding.mode != session)) {
                return binding;
            }
        }
        ToolsBinding binding = new ToolsBinding((Context) this.secondary, session);
        ((ArrayList) this.tertiary).add(binding);
        return binding;
    }

    public final Menu getMenuWrapper(MenuModel menuModel) {
        // The cache key is the MenuModel itself, so every later call with the same model returns
        // the same WrappedMenu.
        Menu menu = (Menu) ((SimpleMap) this.quaternary).getOrDefault(menuModel, null);
        if (menu != null) {
            return menu;
        }
        menu = new WrappedMenu((Context) this.secondary, menuModel);
        ((SimpleMap) this.quaternary).put(menuModel, menu);
        return menu;
    }

    /**
     * Kind 7 indexes emoji metadata: quaternary holds the typeface, primary the list, and tertiary
     * the structure each entry is added to. secondary reserves two chars per entry, so entry i is
     * written at offset i*2.
     */
    public TaggedHolder(Typeface typeface, EmojiMetadataList metadataList) {
        this.kind = 7;
        this.quaternary = typeface;
        this.primary = metadataList;
        this.tertiary = new y_2(1024);
        this.secondary = new char[(((EmojiMetadataList) this.primary).size() * 2)];
        int count = ((EmojiMetadataList) this.primary).size();
        for (int i = 0; i < count; i++) {
            b0_2 metadata = new b0_2(this, i);
            // Character.toChars writes one or two chars at offset i*2, so a single-char code point
            // leaves the second slot of its pair untouched.
            Character.toChars(metadata.c(), (char[]) this.secondary, i * 2);
            Preconditions.checkNotNull(metadata, "emoji metadata cannot be null");
            // An entry whose b() is not positive throws IllegalArgumentException before it is
            // added to tertiary.
            Preconditions.checkArgument(metadata.b() > 0, "invalid metadata codepoint length");
            ((y_2) this.tertiary).a(metadata, 0, metadata.b() - 1);
        }
    }

    public TaggedHolder(WotsParameters params) {
        // Kind 16 holds the parameters in primary and a KeyedHasher sized to the digest in
        // secondary. tertiary (secret key seed) and quaternary (public seed) start as fresh
        // digest-sized arrays until setSeeds replaces them.
        this.kind = 16;
        if (params == null) {
            throw new NullPointerException("params == null");
        }
        this.primary = params;
        HashDigest digest = params.digest;
        int digestSize = params.digestSize;
        this.secondary = new KeyedHasher(digestSize, digest);
        this.tertiary = new byte[digestSize];
        this.quaternary = new byte[digestSize];
    }

    public final OutputConfigValue build() {
        // The name of each missing required property is appended, while tertiary is optional and
        // may stay null. For example, a null surface and null shared surfaces give "Missing
        // required properties: surface sharedSurfaces".
        String concat = (((SurfaceHandle) this.primary) == null) ? " surface" : "";
        if (((List) this.secondary) == null) {
            concat = concat.concat(" sharedSurfaces");
        }
        if (((Integer) this.quaternary) == null) {
            concat = PermissionHelper.concatText(concat, " surfaceGroupId");
        }
        if (concat.isEmpty()) {
            return new OutputConfigValue((SurfaceHandle) this.primary, (List) this.secondary, (String) this.tertiary, (Integer) this.quaternary);
        }
        throw new IllegalStateException("Missing required properties:".concat(concat));
    }

    /**
     * For each of len chains, a copy of the input address is made with chainAddress set to the
     * chain index. The chain's start value is keyedHash(secret key seed,
     * GlyphProvider.toBigEndianBytes(32, i)), run through winternitz - 1 steps. The resulting
     * arrays are wrapped with the parameters in a ByteWriter.
     */
    public final ByteWriter buildTree(OtsAddress address) {
        byte[][] bArr = new byte[((WotsParameters) this.primary).len][];
        int i = 0;
        while (true) {
            WotsParameters params = (WotsParameters) this.primary;
            if (i >= params.len) {
                return new ByteWriter(params, bArr);
            }
            OtsAddressBuilder builder = (OtsAddressBuilder) ((OtsAddressBuilder) new OtsAddressBuilder().withLayerAddress(address.layerAddress)).withTreeAddress(address.treeAddress);
            builder.otsAddress = address.otsAddress;
            builder.chainAddress = i;
            builder.hashAddress = address.hashAddress;
            OtsAddressBuilder keyed = (OtsAddressBuilder) builder.withKeyAndMask(address.keyAndMask);
            OtsAddress nextAddress = new OtsAddress(keyed);
            if (i < 0 || i >= ((WotsParameters) this.primary).len) {
                break;
            }
            bArr[i] = chain(((KeyedHasher) this.secondary).keyedHash((byte[]) this.tertiary, GlyphProvider.toBigEndianBytes(32, i)), ((WotsParameters) this.primary).winternitz - 1, nextAddress);
            i++;
            address = nextAddress;
        }
        throw new IllegalArgumentException("index out of bounds");
    }

    // Applies the keyed chaining function the given number of steps.
    public final byte[] chain(byte[] startHash, int steps, OtsAddress address) {
        int digestSize = ((WotsParameters) this.primary).digestSize;
        if (startHash.length != digestSize) {
            throw new IllegalArgumentException(PermissionHelper.formatMessage("startHash needs to be ", digestSize, "bytes"));
        }
        address.toByteArray();
        int hashIndex = steps + 0;
        if (hashIndex > ((WotsParameters) this.primary).winternitz - 1) {
            throw new IllegalArgumentException("max chain length must not be greater than w");
        }
        if (steps == 0) {
            return startHash;
        }
        byte[] previous = chain(startHash, steps - 1, address);
        OtsAddressBuilder keyBuilder = (OtsAddressBuilder) ((OtsAddressBuilder) new OtsAddressBuilder().withLayerAddress(address.layerAddress)).withTreeAddress(address.treeAddress);
        keyBuilder.otsAddress = address.otsAddress;
        keyBuilder.chainAddress = address.chainAddress;
        // Each step derives a key (keyAndMask 0) and a bitmask (keyAndMask 1) by keyed-hashing the
        // public seed in quaternary with the address bytes. It XORs the previous value with the
        // mask and hashes that with the key.
        keyBuilder.hashAddress = hashIndex - 1;
        OtsAddress keyAddress = new OtsAddress((OtsAddressBuilder) keyBuilder.withKeyAndMask(0));
        byte[] key = ((KeyedHasher) this.secondary).keyedHash((byte[]) this.quaternary, keyAddress.toByteArray());
        OtsAddressBuilder maskBuilder = (OtsAddressBuilder) ((OtsAddressBuilder) new OtsAddressBuilder().withLayerAddress(keyAddress.layerAddress)).withTreeAddress(keyAddress.treeAddress);
        maskBuilder.otsAddress = keyAddress.otsAddress;
        maskBuilder.chainAddress = keyAddress.chainAddress;
        maskBuilder.hashAddress = keyAddress.hashAddress;
        OtsAddress maskAddress = new OtsAddress((OtsAddressBuilder) maskBuilder.withKeyAndMask(1));
        byte[] mask = ((KeyedHasher) this.secondary).keyedHash((byte[]) this.quaternary, maskAddress.toByteArray());
        byte[] masked = new byte[digestSize];
        for (int i2 = 0; i2 < digestSize; i2++) {
            masked[i2] = (byte) (previous[i2] ^ mask[i2]);
        }
        KeyedHasher hasher = (KeyedHasher) this.secondary;
        int hasherSize = hasher.digestSize;
        if (key.length != hasherSize) {
            throw new IllegalArgumentException("wrong key length");
        }
        if (digestSize != hasherSize) {
            throw new IllegalArgumentException("wrong in length");
        }
        return hasher.chainHash(key, 0, masked);
    }

    public final byte[] computePrf(byte[] bArr, OtsAddress address) {
        // Only the layer, tree and OTS addresses are copied; the chain, hash and key/mask fields
        // keep whatever new OtsAddressBuilder starts with. The given key bytes are keyed-hashed
        // with that address.
        OtsAddressBuilder builder = (OtsAddressBuilder) ((OtsAddressBuilder) new OtsAddressBuilder().withLayerAddress(address.layerAddress)).withTreeAddress(address.treeAddress);
        builder.otsAddress = address.otsAddress;
        OtsAddress prfAddress = new OtsAddress(builder);
        return ((KeyedHasher) this.secondary).keyedHash(bArr, prfAddress.toByteArray());
    }

    /**
     * Both seeds must be exactly digestSize bytes. The arrays themselves are stored, so later
     * changes by the caller show through in chain and buildTree.
     */
    public final void setSeeds(byte[] bArr, byte[] bArr2) {
        if (bArr.length != ((WotsParameters) this.primary).digestSize) {
            throw new IllegalArgumentException("size of secretKeySeed needs to be equal to size of digest");
        } else if (bArr2.length != ((WotsParameters) this.primary).digestSize) {
            throw new IllegalArgumentException("size of publicSeed needs to be equal to size of digest");
        } else {
            this.tertiary = bArr;
            this.quaternary = bArr2;
        }
    }

    /**
     * Every item whose type equals i gets the highlighted background and text colour, and all
     * others get the low variant. The FileChooserCallback in quaternary is then told the type,
     * even if no item matched.
     */
    public final void selectType(int i) {
        for (int i2 = 0; i2 < ((List) this.tertiary).size(); i2++) {
            FilePickerItem filePickerItem = (FilePickerItem) ((List) this.tertiary).get(i2);
            int i3 = 0;
            if (filePickerItem.type == i) {
                i3 = 1;
            }
            View linearLayout = (LinearLayout) filePickerItem.findViewById(R.id.ll_bg);
            TextView textView = (TextView) filePickerItem.findViewById(R.id.txt_title);
            if (i3 != 0) {
                linearLayout.setBackgroundResource(R.drawable.filepicker_type_bg);
                textView.setTextColor(Color.parseColor("#FEFFFE"));
            } else {
                linearLayout.setBackgroundResource(R.drawable.filepicker_type_bg_low);
                textView.setTextColor(Color.parseColor("#4A5A7B"));
            }
        }
        ((FileChooserCallback) this.quaternary).onTypeSelected(i);
    }
}
