/*
 * Implements many unrelated callback and configuration interfaces in one class, where the integer
 * kind fixed at construction selects the role and the untyped delegate holds the object that role
 * works on. Each interface method casts delegate to the type its role expects, so a method called
 * on an instance built for another role fails at that cast. The constructors set delegate by kind:
 * from a service locator lookup, from the device quirk registry, as a new wrapper or binding, or
 * from a text view. Roles cover webview provider calls, coordinator layout inset dispatch, a
 * network cache on disk, paging hints, profile installer results, permission results, menu
 * callbacks, camera configuration lookup, capture session failures and future completers.
 */
package app.network;

import analytics.Analytics;

import quirk.ServiceLocator;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.g1_2;
import androidx.appcompat.widget.k3_2;
import androidx.appcompat.widget.n_2;
import androidx.appcompat.widget.o3_2;
import androidx.appcompat.widget.p2_2;
import androidx.appcompat.widget.r_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.ObjectsCompat;
import androidx.core.util.Preconditions;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.profileinstaller.ProfileInstallReceiver;

import profile.ResultListener;

import actionbar.AnimationHost;
import actionbar.MenuCallbackHolder;

import app.media.helper.PermissionHelper;

import menu.ToolsBinding;

import menu.SubMenuContainer;
import menu.MenuEntry;
import menu.MenuContainerCallback;
import menu.MenuContainer;
import menu.MenuState;
import menu.MenuPresenterCallback;
import menu.ToolbarHost;

import app.permission.PermissionRequester;

import paging.PageLoadType;
import paging.GuideBinding;
import paging.HintState;

import app.permission.PermissionCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.p0_2;

import concurrent.BottomEdgeGuideline;
import concurrent.MenuCallbacks;

import app.camera.control.SessionController;
import app.camera.control.CaptureCallbackHolder;
import app.camera.control.CameraStates;
import app.camera.control.SessionBase;
import app.camera.control.SessionManager;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import camera.core.CameraResult;
import camera.core.EmptyConfig;
import camera.core.CameraSettings;
import camera.core.ConfigOption;
import camera.core.ConfigSource;
import camera.core.ConfigSupertype;
import camera.core.ConfigWrapper;
import camera.support.CompatHelper;

import boundary.BoundaryUtil;
import coordinator.CoordinatorParams;
import futures.ChainedFuture;
import futures.ListCombinedFuture;
import futures.ResultCallback;
import holder.AppHolder;
import quirk.device.DeviceLookupQuirk;
import quirk.device.DeviceQuirkRegistry;
import quirk.device.SessionQuirk;
import quirk.device.ValueQuirk;
import text.TextViewAdapter;
import util.Logs;
import webkit.ProviderFactory;

// One class serving several roles; `kind` selects which one an instance plays.
public class MultiTypeDelegate implements ViewPropertyAnimatorUpdateListener, p2_2, MenuPresenterCallback, MenuContainerCallback, g1_2, ResultCallback, ConfigSupertype, CameraSettings, MenuCallbacks, OnApplyWindowInsetsListener, ProviderFactory, ResultListener, PermissionRequester {

    /**
     * Role-specific target, typed Object so one field serves every role; each method casts it to
     * the type its own role expects.
     */
    public Object delegate;
    /**
     * Role selector; getConfig, onFailure and attachCompleter produce different results by kind,
     * while the other branching methods end up doing the same thing for every kind.
     */
    public final int kind;

    public MultiTypeDelegate(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * For kind 13 the delegate is the SessionQuirk found in the locator; for any other kind it is
     * the ValueQuirk's value, or null when the locator has no ValueQuirk.
     */
    public MultiTypeDelegate(ServiceLocator serviceLocator, int kind) {
        this.kind = kind;
        if (kind != 13) {
            ValueQuirk valueQuirk = (ValueQuirk) serviceLocator.get(ValueQuirk.class);
            if (valueQuirk == null) {
                delegate = null;
            } else {
                delegate = valueQuirk.value;
            }
            return;
        }
        delegate = (SessionQuirk) serviceLocator.get(SessionQuirk.class);
    }


    /**
     * Chooses the delegate by kind: 12 looks up a device quirk, 18 wraps a fresh Object, 25 builds
     * a GuideBinding over this instance, and every other kind gets an empty ArrayDeque.
     */
    public MultiTypeDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                delegate = (DeviceLookupQuirk) DeviceQuirkRegistry.get(DeviceLookupQuirk.class);
                break;
            case 18:
                Object obj = new Object();
                delegate = new ConfigWrapper(obj);
                break;
            case 25:
                // This instance is handed out before the constructor returns; kind is already
                // assigned at that point.
                delegate = new GuideBinding(this);
                break;
            default:
                delegate = new ArrayDeque<>();
        }
    }

    /**
     * Fixes the role at 24 and rejects a null text view before wrapping it in an adapter.
     */
    public MultiTypeDelegate(TextView textView) {
        kind = 24;
        Preconditions.checkNotNull(textView, "textView cannot be null");
        delegate = new TextViewAdapter(textView);
    }

    /**
     * Asks the wrapped provider factory for its statics and converts the returned object to the
     * boundary interface through BoundaryUtil.
     */
    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryUtil.castTo(StaticsBoundaryInterface.class,
            ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryUtil.castTo(WebkitToCompatConverterBoundaryInterface.class,
            ((WebViewProviderFactoryBoundaryInterface) this.delegate).getWebkitToCompatConverter());
    }


    /**
     * Called on each animation frame; it invalidates the parent of the host's container rather
     * than the view passed in.
     */
    @Override
    public void onAnimationUpdate(View animation) {
        ((View) ((AnimationHost) delegate).container.getParent()).invalidate();
    }

    /**
     * Stores changed insets on the coordinator layout and offers them to its children; insets
     * equal to those already stored skip all of this, so a repeated dispatch causes no relayout.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
        if (!ObjectsCompat.equals(coordinatorLayout.n, insets)) {
            coordinatorLayout.n = insets;
            // True only for non-null insets whose top system-window inset is above zero: a top of
            // 24 gives true, 0 gives false.
            coordinatorLayout.o = insets != null && insets.getSystemWindowInsetTop() > 0;
            coordinatorLayout.setWillNotDraw(!coordinatorLayout.o && coordinatorLayout.getBackground() == null);
            // Insets that arrive already consumed are not offered to any child.
            if (!insets.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    // Each child that fits system windows and has a behavior is handed the insets, until one consumes them.
                    if (ViewCompat.getFitsSystemWindows(childAt) && ((CoordinatorParams) childAt.getLayoutParams()).behavior != null
                            && (insets = ((CoordinatorParams) childAt.getLayoutParams()).behavior.onApplyWindowInsets(coordinatorLayout, childAt, insets)).isConsumed()) {
                        break;
                    }
                }
            }
            // Relayout is requested whenever the insets changed, whether or not a child consumed
            // them.
            coordinatorLayout.requestLayout();
        }
        // Returns the insets as last returned by a child behavior, so the caller sees any
        // consumption done by a child.
        return insets;
    }

    /**
     * Forwards straight to the wrapped provider factory; a String array needs no boundary
     * conversion.
     */
    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    /**
     * Returns the cache subdirectory after repairing it: a plain file at that path is deleted,
     * then the directory tree is created if nothing exists there.
     */
    public File getNetworkCacheDir() {
        AppHolder hr = (AppHolder) this.delegate;
        File file = new File(hr.context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String buildCacheFileName(String url, CacheFormat extension, boolean isTemp) {
        StringBuilder sb = new StringBuilder();
        sb.append("lottie_cache_");
        sb.append(url.replaceAll("\\W+", ""));
        sb.append(isTemp ? ".temp" + extension.extension : extension.extension);
        return sb.toString();
    }

    /**
     * Streams the input into the .temp-named file in the cache directory, overwriting any earlier
     * file of that name, and returns that file.
     */
    public File writeCacheFile(String url, InputStream it, CacheFormat format) throws IOException {
        String filename = buildCacheFileName(url, format, true);
        File file = new File(getNetworkCacheDir(), filename);
        // The outer finally closes the input stream even if opening or writing the file fails, so
        // the caller must not read it afterwards.
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks and writes only the count each read returns, so a
                // 2500-byte body is written as 1024, 1024 and 452 bytes before read returns -1.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = it.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            it.close();
        }
        return file;
    }

    /**
     * Needs the GuideBinding delegate set up for kind 25; ordinal 1 reads the start state's flow,
     * ordinal 2 the end state's, and any other ordinal, including 0, throws.
     */
    public p0_2 hintFlowFor(PageLoadType loadType) {
        int ordinal = loadType.ordinal();
        p0_2 flow;
        if (ordinal != 1) {
            if (ordinal != 2) {
                throw new IllegalArgumentException("invalid load type for hints");
            }
            flow = ((HintState) ((GuideBinding) this.delegate).endState).flow;
        } else {
            flow = ((HintState) ((GuideBinding) this.delegate).startState).flow;
        }
        return flow;
    }

    @Override
    public void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Passes the result to the shared diagnostics logger first, then stores feedback as the
     * receiver's result code.
     */
    @Override
    public void onResultReceived(int feedback, Object data) {
        Logs.DIAGNOSTICS.onResultReceived(feedback, data);
        ((ProfileInstallReceiver) this.delegate).setResultCode(feedback);
    }

    @Override
    public void J(int state) {}

    @Override
    public void O(int position, float offset) {}

    @Override
    public void k(int position) {}

    /**
     * Hands results, needIgnore and callback to PermissionHelper; the call is the same whatever
     * kind is.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, ArrayList permissions, ArrayList results, boolean needIgnore, PermissionCallback callback) {
        if (kind == 0) {
            PermissionHelper.handleResult(results, needIgnore, callback);
        } else {
            PermissionHelper.handleResult(results, needIgnore, callback);
        }
    }

    /**
     * Hands the dialog outcome to PermissionHelper in the same way for every kind.
     */
    @Override
    public void requestWithDialog(Activity activity, ArrayList permissions, ArrayList results, boolean needIgnore, PermissionCallback callback) {
        if (kind == 0) {
            PermissionHelper.handleDialogResult(results, needIgnore, callback);
        } else {
            PermissionHelper.handleDialogResult(results, needIgnore, callback);
        }
    }

    @Override
    public void openSettings(Activity activity, ArrayList requests) {
    }

    /**
     * Lets CompatHelper look up options on this instance for the holder, in the same way for every
     * kind.
     */
    @Override
    public void findOptions(CaptureCallbackHolder holder) {
        if (kind == 16) {
            CompatHelper.findOptions(this, holder);
        } else {
            CompatHelper.findOptions(this, holder);
        }
    }

    /**
     * Clears every pending task on the host handler, finds the entry whose menu is the given one,
     * and posts a ToolsBinding for it and the following entry to run 200 ms later.
     */
    @Override
    public void f(MenuContainer menu, MenuState menuState) {
        MenuEntry nextEntry;
        ((ToolbarHost) this.delegate).handler.removeCallbacksAndMessages(null);
        int button = ((ToolbarHost) this.delegate).entries.size();
        int buttonAnimator = 0;
        // Linear search for the index of the entry that owns menu; -1 means the menu is not
        // tracked, and nothing is posted.
        while (true) {
            if (buttonAnimator >= button) {
                buttonAnimator = -1;
                break;
            } else if (menu == ((MenuEntry) ((ToolbarHost) this.delegate).entries.get(buttonAnimator)).menu) {
                break;
            } else {
                buttonAnimator++;
            }
        }
        if (buttonAnimator == -1) {
            return;
        }
        // The last entry has no successor: with 3 entries and a match at index 2, 2 + 1 < 3 fails
        // and nextEntry stays null.
        if (buttonAnimator + 1 < ((ToolbarHost) this.delegate).entries.size()) {
            nextEntry = (MenuEntry) ((ToolbarHost) this.delegate).entries.get(buttonAnimator + 1);
        } else {
            nextEntry = null;
        }
        // Posting with menu as the token lets o cancel just this task through
        // removeCallbacksAndMessages(menu).
        ToolsBinding hoverTask = new ToolsBinding(this, nextEntry, menuState, menu);
        ((ToolbarHost) this.delegate).handler.postAtTime(hoverTask, menu, SystemClock.uptimeMillis() + ((long) 200));
    }

    /**
     * Cancels only tasks posted with this menu as token, such as the delayed task from f, leaving
     * other pending work in place.
     */
    @Override
    public void o(MenuContainer menu, MenuItem menuItem) {
        ((ToolbarHost) this.delegate).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * A sub-menu closes its root menu as well, then the close goes on to the MenuPresenterCallback
     * read from the delegate when that is non-null.
     */
    @Override
    public void onCloseMenu(MenuContainer menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuContainer) {
            menu.getRootMenu().close(false);
        }
        MenuPresenterCallback menuPresCallback = ((n_2) delegate).e;
        if (menuPresCallback != null) {
            menuPresCallback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * Returns false without forwarding when the requester is the same container the delegate
     * holds, or when no MenuPresenterCallback is set; otherwise that callback decides.
     */
    @Override
    public boolean onOpenSubMenu(MenuContainer subMenuRequester) {
        if (subMenuRequester == ((n_2) this.delegate).c) {
            return false;
        }
        // fails fast unless a sub-menu with an item was passed
        ((SubMenuContainer) subMenuRequester).item.getClass();
        ((n_2) this.delegate).getClass();
        MenuPresenterCallback menuPresCallback = ((n_2) this.delegate).e;
        if (menuPresCallback == null) {
            return false;
        }
        return menuPresCallback.onOpenSubMenu(subMenuRequester);
    }

    /**
     * Forwards the mode change to the callback held by the action menu view, and does nothing when
     * none is set.
     */
    @Override
    public void onMenuModeChange(MenuContainer submenu) {
        MenuContainerCallback callback = ((ActionMenuView) delegate).v;
        if (callback != null) {
            callback.onMenuModeChange(submenu);
        }
    }

    /**
     * With a listener set, the item goes first to the handler read from the listener's Toolbar; if
     * that declines and the Toolbar has a click listener, the owner's window callback gets it with
     * 0 as first argument; every other path returns false.
     */
    @Override
    public boolean onMenuItemSelected(MenuContainer action, MenuItem menuItem) {
        r_2 listener = ((ActionMenuView) delegate).A;
        if (listener != null) {
            k3_2 toolbarListener = (k3_2) ((ActionMenuView) delegate).A;
            Toolbar toolbar = toolbarListener.a;
            boolean handled;
            if (toolbar.G.onMenuItemSelected(menuItem)) {
                handled = true;
            } else {
                o3_2 clickListener = toolbar.I;
                handled = clickListener != null ? ((MenuCallbackHolder) clickListener).owner.windowCallback.onMenuItemSelected(0, menuItem) : false;
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads from whatever source getConfig picks, so valueIfMissing is returned or not as that
     * source decides.
     */
    @Override
    public Object retrieveOptionOrDefault(ConfigOption option, Object valueIfMissing) {
        switch (this.kind) {
            case 16:
                return getConfig().retrieveOptionOrDefault(option, valueIfMissing);
            default:
                return getConfig().retrieveOptionOrDefault(option, valueIfMissing);
        }
    }

    /**
     * Looks the option up at the given priority in the source chosen by getConfig.
     */
    @Override
    public Object retrieveOptionAtPriority(ConfigOption option, CameraResult priority) {
        switch (this.kind) {
            case 16:
                return getConfig().retrieveOptionAtPriority(option, priority);
            default:
                return getConfig().retrieveOptionAtPriority(option, priority);
        }
    }

    /**
     * Returns the option's value from the source chosen by getConfig.
     */
    @Override
    public Object retrieveOption(ConfigOption option) {
        switch (this.kind) {
            case 16:
                return getConfig().retrieveOption(option);
            default:
                return getConfig().retrieveOption(option);
        }
    }

    /**
     * Answers from the source chosen by getConfig, so a non-16 instance asks EmptyConfig.EMPTY.
     */
    @Override
    public boolean containsOption(ConfigOption option) {
        switch (this.kind) {
            case 16:
                return getConfig().containsOption(option);
            default:
                return getConfig().containsOption(option);
        }
    }

    /**
     * Lists the options of the source chosen by getConfig.
     */
    @Override
    public Set listOptions() {
        switch (this.kind) {
            case 16:
                return getConfig().listOptions();
            default:
                return getConfig().listOptions();
        }
    }

    /**
     * Returns the priorities recorded for the option in the source chosen by getConfig.
     */
    @Override
    public Set getPriorities(ConfigOption option) {
        switch (this.kind) {
            case 16:
                return getConfig().getPriorities(option);
            default:
                return getConfig().getPriorities(option);
        }
    }

    /**
     * The one kind-dependent step of all config methods: kind 16 returns the delegate as a
     * ConfigSource, and every other kind returns the shared EmptyConfig.EMPTY.
     */
    @Override
    public ConfigSource getConfig() {
        switch (this.kind) {
            case 16:
                return (ConfigSource) this.delegate;
            default:
                return EmptyConfig.EMPTY;
        }
    }

    /**
     * Reports the option's priority from the source chosen by getConfig.
     */
    @Override
    public CameraResult getOptionPriority(ConfigOption option) {
        switch (this.kind) {
            case 16:
                return getConfig().getOptionPriority(option);
            default:
                return getConfig().getOptionPriority(option);
        }
    }


    /**
     * Handles a failed operation by role: kind 7 stops the session controller and may finish
     * closing, kind 8 logs and reports the delegate, and any other kind releases the SessionBase
     * and removes it from its registry.
     */
    @Override
    public void onFailure(Throwable e) {
        switch (this.kind) {
            case 7:
                // The stop, the state check and finishClose all run under the manager's lock, so
                // the state cannot change between check and close.
                synchronized (((SessionManager) this.delegate).lock) {
                    ((SessionController) ((SessionManager) this.delegate).opener.controller).stop();
                    int state = CameraStates.stateOrdinal(((SessionManager) this.delegate).state);
                    // Only state ordinals 3, 5 or 6 with a non-cancellation failure close the
                    // session: ordinal 5 with an IOException closes, while the same state with a
                    // CancellationException only stops.
                    if ((state == 3 || state == 5 || state == 6) && !(e instanceof CancellationException)) {
                        Logs.logError("CaptureSession", "Opening session with fail " + CameraStates.stateName(((SessionManager) this.delegate).state), e);
                        ((SessionManager) this.delegate).finishClose();
                    }
                }
                return;
            case 8:
                Logs.logFailure("ProcessingCaptureSession", "open session failed ", e);
                Analytics.report(this.delegate);
                throw null;
            default: {
                ((SessionBase) this.delegate).release();
                SessionBase session = (SessionBase) this.delegate;
                session.registry.remove(session);
                return;
            }
        }
    }

    /**
     * Stores the completer on the wrapped future and returns a label for it; a second call on the
     * same future fails checkState because a completer is already set.
     */
    @Override
    public String attachCompleter(BottomEdgeGuideline guideline) {
        switch (kind) {
            case 19:
                Preconditions.checkState(((ChainedFuture) this.delegate).completer == null, "The result can only set once!");
                ((ChainedFuture) this.delegate).completer = guideline;
                return "FutureChain[" + (ChainedFuture) this.delegate + "]";
            default:
                Preconditions.checkState(((ListCombinedFuture) this.delegate).completer == null, "The result can only set once!");
                ((ListCombinedFuture) this.delegate).completer = guideline;
                // Unlike the kind 19 label, this one embeds this instance's string form rather
                // than the future's.
                return "ListFuture[" + this + "]";
        }
    }

    @Override
    public void onSuccess(Object result) {
    }
}
