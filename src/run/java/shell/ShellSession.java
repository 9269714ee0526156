/*
 * Runs the app under Robolectric as an interactive host. run() serves the device folder and starts
 * the launcher activity, then reads commands from standard input, runs each through command() and
 * prints the top screen. started() tracks the app's own screens on stack, finished() closes them
 * and hands their results back as a device would. An intent to another app becomes a pending
 * requester/request pair, which pick, allow, deny or back answer through answer(). Each action
 * must be followed by settle(), the only place where the main looper's clock moves, new starts are
 * taken in, finished screens are popped and toasts are printed.
 */
package shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Robolectric as the Android host for the start command: starts the manifest's launcher activity, then reads commands
 * on standard input and prints the screen after each. It does the device's part: the clock runs while it settles, its
 * own screens stack up (results go back to the caller), requests to other apps are printed and answered by the user,
 * and the device's files (setting "device.files") are its media store. Commands: see {@link #HELP}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class, MediaScanner.class, PdfPrinter.class})
public class ShellSession {
    // Printed for any unknown command. Each word is a case in command(), except quit, which the
    // input loop in run() handles.
    static final String HELP = "commands: tap ID_OR_TEXT[#N] | type ID TEXT | back | screen | shot FILE.png | wait MS"
            + " | pick PATH[,PATH...] | open PATH | share PATH | allow | deny | page METHOD [ARGS] | quit";
    // Extra key under which the app's permission request intent carries the permission names, and
    // under which the reply returns them. started() uses it to tell permission requests from other
    // outside requests.
    private static final String PERMISSIONS = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /** A screen of the app, and who asked for it with a request code (the result goes back there). */
    private static final class Screen {
        ActivityController<? extends Activity> controller;
        /**
         * The activity that started this screen for a result, or null. finished() delivers the
         * result only while this caller is still on the stack.
         */
        Activity caller;
        /**
         * The intent as requested, kept only when there is a caller, so that receiveResult can
         * match it to the caller's request code.
         */
        Intent request;
    }

    // Activities in start order. The last entry is the top screen, which top(), find(), print()
    // and the commands act on.
    private final List<Screen> stack = new ArrayList<>();
    private Activity requester;   // the outside request waiting for an answer (a picker, a permission request...)
    // Non-null exactly while an outside request waits for an answer. answer() clears it together
    // with requester.
    private Intent request;
    // How many entries of the application's cumulative shown-toast list have already been printed,
    // so settle() prints each toast once.
    private int toasts;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // System property set by the start command. Without it, an empty temporary folder becomes
        // the device's files.
        String device = System.getProperty("device.files");
        MediaFiles.serve(device != null ? new File(device) : Files.createTempDirectory("device").toFile());
        System.out.println("device files: " + MediaFiles.folder);
        // Starts with the all-files access op at its default mode, as on a new device, so the app
        // runs its own permission flow.
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        // Null caller: the launcher start expects no result.
        started(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
        // Gives the first screen two seconds of looper time before the first print.
        settle(2000);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        System.out.print("> ");
        System.out.flush();
        // Reads until end of input or quit. A blank line only shows the prompt again; it does not
        // reprint the screen.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("quit")) {
                break;
            }
            if (!line.isEmpty()) {
                // Errors are caught as well as exceptions, so a failing command, or a throw from
                // app code run while settling, is printed and the session goes on.
                try {
                    command(line);
                } catch (Exception | Error e) {
                    e.printStackTrace(System.out);
                }
                print();
            }
            System.out.print("> ");
            System.out.flush();
        }
    }

    private void command(String line) throws Exception {
        // The limit of three parts lets 'type ID TEXT' keep the spaces in TEXT. rest is everything
        // after the command word: 'tap Save file' gives rest 'Save file'.
        String[] parts = line.split(" ", 3);
        String rest = line.substring(parts[0].length()).trim();
        switch (parts[0]) {
            case "tap": {
                View view = find(rest);
                // Climbs from the matched view, often a text inside a row, to the nearest
                // clickable ancestor, and stops at the root of the window.
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view == null) {
                    System.out.println("no such view shown");
                } else if (!view.isEnabled()) {
                    System.out.println("the view is disabled: the touch does nothing");   // as on a device
                } else {
                    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);   // scrolled to first
                    view.performClick();
                }
                settle(2000);
                break;
            }
            case "type": {
                // The field is looked up by the first word after the command only. The rest of the
                // line, spaces kept, becomes its text; with no text the field is cleared.
                View view = find(parts[1]);
                if (view instanceof EditText) {
                    ((EditText) view).setText(parts.length > 2 ? parts[2] : "");
                } else {
                    System.out.println("no such field shown");
                }
                settle(500);
                break;
            }
            case "back": {
                // The order matters. A waiting outside request is cancelled first, since the other
                // app's screen would be on top. Otherwise an open dialog gets the back press, and
                // only then the top activity.
                Dialog dialog = topDialog();
                if (request != null) {
                    answer(Activity.RESULT_CANCELED, null);
                } else if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                settle(1000);
                break;
            }
            case "pick": {
                if (request == null) {
                    System.out.println("no picker is waiting");
                    break;
                }
                List<Uri> uris = new ArrayList<>();
                // Each comma-separated path is taken as is when absolute, otherwise inside the
                // device folder, and is entered into the media store. A single missing file ends
                // the pick without answering, so the request keeps waiting.
                for (String path : rest.split(",")) {
                    File file = MediaFiles.file(path.trim());
                    if (!file.isFile()) {
                        System.out.println("no such file: " + file);
                        return;
                    }
                    uris.add(MediaFiles.uri(file));
                }
                // The first uri goes in data. With several files, every uri, the first one
                // included, also goes into ClipData, which is where multi-select pickers return
                // them.
                Intent data = new Intent().setData(uris.get(0)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (uris.size() > 1) {
                    ClipData clip = ClipData.newRawUri("picked", uris.get(0));
                    uris.subList(1, uris.size()).forEach(uri -> clip.addItem(new ClipData.Item(uri)));
                    data.setClipData(clip);
                }
                answer(Activity.RESULT_OK, data);
                settle(2000);
                break;
            }
            case "open":
            case "share": {
                File file = MediaFiles.file(rest);
                Uri uri = MediaFiles.uri(file);
                // open sends ACTION_VIEW with the data and its type. share sends ACTION_SEND with
                // the uri as EXTRA_STREAM. In both cases the package manager's resolution picks
                // the activity.
                Intent intent = parts[0].equals("open") ? new Intent(Intent.ACTION_VIEW).setDataAndType(uri, MediaFiles.type(file))
                        : new Intent(Intent.ACTION_SEND).setType(MediaFiles.type(file)).putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                // With no match nothing starts. A match is started as an explicit intent with the
                // app's component, so started() stacks it as one of the app's own screens.
                if (target == null) {
                    System.out.println("no screen of the app takes " + intent.getType());
                } else {
                    started(intent.setClassName(target.activityInfo.packageName, target.activityInfo.name), null);
                }
                settle(2000);
                break;
            }
            case "allow":
            case "deny": {
                boolean allow = parts[0].equals("allow");
                String[] permissions = request == null ? null : request.getStringArrayExtra(PERMISSIONS);
                // An all-files access request is recognised by the end of its action name, because
                // it opens a settings screen rather than a permission dialog. allow and deny
                // therefore set the app op instead of granting permissions.
                if (request != null && String.valueOf(request.getAction()).endsWith("ALL_FILES_ACCESS_PERMISSION")) {
                    allFilesAccess(allow ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
                    answer(Activity.RESULT_CANCELED, null);   // the settings screen gives no result: the app reads the access
                } else if (permissions != null) {
                    // Every permission in the request gets the same answer. For example, deny on
                    // two names gives results [-1, -1], which is PERMISSION_DENIED twice.
                    int[] results = new int[permissions.length];
                    for (int i = 0; i < results.length; i++) {
                        if (allow) {
                            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions[i]);
                        }
                        results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                    }
                    // The reply carries the names and results under the system's extra keys, so
                    // the activity can treat it as a permission result.
                    answer(Activity.RESULT_OK, new Intent().putExtra(PERMISSIONS, permissions)
                            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
                } else {
                    System.out.println("no request is waiting");
                }
                settle(2000);
                break;
            }
            case "page":
                // The method name, then all its arguments as one string. page() splits that string
                // by the method's parameter count.
                page(parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
                settle(2000);
                break;
            case "wait":
                // Only runs the looper clock. The screen is printed afterwards, as after any
                // command.
                settle(Integer.parseInt(parts[1]));
                break;
            case "shot":
                shot(parts[1]);
                break;
            case "screen":
                // Nothing to do here: the loop prints the screen after every command.
                break;
            default:
                System.out.println(HELP);
        }
    }

    /**
     * The editor page's part (its script runs on no WebView here): calls the method [name] of the object the app hands the
     * open page (window.ReactNativeWebView), off the main thread as a device's JavaScript does; the last argument takes
     * the rest of [args].
     */
    private void page(String name, String args) throws Exception {
        // Looks only in the top activity's window, not in a dialog's window.
        WebView web = top() == null ? null : webView(top().getWindow().getDecorView());
        Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface("ReactNativeWebView");
        if (bridge == null) {
            System.out.println("no editor page is open");
            return;
        }
        List<String> names = new ArrayList<>();
        // Walks the bridge's public methods. Each @JavascriptInterface method is added to names
        // even when it is not the one called, for the list printed at the end.
        for (Method method : bridge.getClass().getMethods()) {
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            names.add(method.getName() + Arrays.stream(types).map(Class::getSimpleName).collect(Collectors.joining(", ", "(", ")")));
            // Splits into exactly as many pieces as there are parameters, the last piece taking
            // the rest. For send(String, String) and 'a b c', the values are 'a' and 'b c'. A
            // count mismatch skips the method, so overloads are told apart by argument count.
            String[] given = types.length == 0 || args.isEmpty() ? new String[0] : args.split(" ", types.length);
            if (!method.getName().equals(name) || given.length != types.length) {
                continue;
            }
            Object[] values = new Object[types.length];
            for (int i = 0; i < values.length; i++) {
                // Only int and String parameters are handled. A non-number given for an int throws
                // NumberFormatException out of page(), and run() prints it.
                values[i] = types[i] == int.class ? Integer.valueOf(given[i]) : given[i];
            }
            // The call runs on a separate thread, named like the WebView bridge thread, and is
            // joined. It finishes before settle() runs whatever it posted to the main looper.
            Thread js = new Thread(() -> {
                try {
                    Object got = method.invoke(bridge, values);
                    if (method.getReturnType() != void.class) {
                        System.out.println("page got: " + got);
                    }
                } catch (ReflectiveOperationException e) {
                    (e.getCause() != null ? e.getCause() : e).printStackTrace(System.out);
                }
            }, "JavaBridge");
            js.start();
            js.join();
            return;
        }
        // Reached only when no method matched both the name and the argument count.
        names.sort(null);
        System.out.println("the page can call: " + String.join(" ", names));
    }

    /** The first web view under [view], or null (the tests look up the app's web pages with it too). */
    public static WebView webView(View view) {
        // Depth-first, children in index order, so the web view returned is the first one in
        // layout order.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The all-files access switch of the device's settings (off on a new device). */
    private static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the MANAGE_EXTERNAL_STORAGE op for the app's own uid and package. allow uses
        // MODE_ALLOWED and deny uses MODE_ERRORED.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), mode);
    }

    /** Answers the outside request that waits, as the other app would. */
    private void answer(int result, Intent data) {
        // The pending pair is cleared before delivery, because the result handler may start a new
        // outside request, which must not be wiped afterwards. Precondition: a request is waiting.
        // Every caller checks request first, since to would be null otherwise.
        Activity to = requester;
        Intent asked = request;
        request = null;
        requester = null;
        shadowOf(to).receiveResult(asked, result, data);
    }

    /** Runs the main looper, its clock moving with real time, while the device does its part of what the app asks. */
    private void settle(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long last = System.currentTimeMillis();
        long end = last + millis;
        do {
            // Sleeps in 20 ms steps and advances the looper by the real time that passed, so app
            // timers fire at about wall-clock pace. settle(2000) runs up to about 100 rounds.
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            // Takes in every start the top screen asked for, including starts made by screens that
            // were just started. A negative requestCode marks a plain startActivity, so no caller
            // is recorded.
            for (ShadowActivity.IntentForResult next; top() != null
                    && (next = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                shadowOf(app).getNextStartedActivity();   // the same start, in the application's list
                started(next.intent, next.requestCode >= 0 ? top() : null);
            }
            // Pops finished screens in every round, so a screen that finishes while settling
            // returns its result before the next step.
            finished();
            List<Toast> shown = shadowOf(app).getShownToasts();
            for (; toasts < shown.size(); toasts++) {
                // Reads the text from a private field of the toast's shadow.
                System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The device's part when the app starts a screen: its own screens stack up, others are outside requests. */
    private void started(Intent intent, Activity caller) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        // No component, or another package's component, means an outside request, which is printed
        // for the user. It becomes the pending request only when a caller waits for a result, and
        // then it replaces any earlier pending request.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            boolean chooser = Intent.ACTION_CHOOSER.equals(intent.getAction());
            String[] permissions = intent.getStringArrayExtra(PERMISSIONS);
            System.out.println(permissions != null ? "permission request: " + Arrays.toString(permissions) + "  (answer: allow | deny)"
                    : "outside request: " + (chooser ? "chooser for " + describe(intent.getParcelableExtra(Intent.EXTRA_INTENT))
                    : describe(intent)) + (caller != null ? "  (answer: pick PATH[,PATH...] | allow | deny | back)" : ""));
            if (caller != null) {
                requester = caller;
                request = intent;
            }
            return;
        }
        Class<? extends Activity> type;
        try {
            // The class must exist on the classpath; a manifest entry alone is not enough.
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("the app asked for a screen that is not built yet: " + component.getClassName());
            return;
        }
        ActivityInfo info = app.getPackageManager().getActivityInfo(component, 0);
        // A singleTask screen already on the stack is reused. The screens above it are finished
        // and popped, and the old instance gets onNewIntent between pause and resume, as on a
        // device.
        for (int i = 0; info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && i < stack.size(); i++) {
            Screen screen = stack.get(i);
            if (screen.controller.get().getClass() == type) {   // brought to the front with the new intent
                while (stack.size() > i + 1) {
                    top().finish();
                    finished();
                }
                screen.controller.pause().newIntent(intent).resume();
                return;
            }
        }
        // Lifecycle order as on a device: the old top pauses, setup() takes the new screen through
        // create to resume, and then the old top stops.
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.controller.pause();
        }
        Screen screen = new Screen();
        screen.caller = caller;
        // The intent is kept only for a start for result, the same rule as Screen.request.
        screen.request = caller != null ? intent : null;
        screen.controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(screen);
        if (below != null) {
            below.controller.stop();
        }
    }

    /** Closes the screens that finished; the one below the top comes back, with the result if it asked for one. */
    private void finished() {
        // Scans from the top down, so removing index i does not shift the entries still to be
        // visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            Activity activity = screen.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            // Only the top screen is resumed, so only it needs pause and stop before destroy.
            // Lower screens were already stopped when a screen was started over them.
            if (wasTop) {
                screen.controller.pause().stop();
            }
            screen.controller.destroy();
            stack.remove(i);
            // The new top restarts only when the old top was removed. A screen finished beneath
            // the top leaves the top untouched.
            Screen back = wasTop && !stack.isEmpty() ? stack.get(stack.size() - 1) : null;
            if (back != null) {
                back.controller.restart();
            }
            // The result goes back only while the caller is still on the stack. It is delivered
            // between restart and resume, the place where onActivityResult comes before onResume
            // on a device.
            if (screen.caller != null && stack.stream().anyMatch(s -> s.controller.get() == screen.caller)) {
                shadowOf(screen.caller).receiveResult(screen.request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            if (back != null) {
                back.controller.resume();
            }
        }
    }

    private static String describe(Intent intent) {
        StringBuilder out = new StringBuilder("action=" + intent.getAction() + " type=" + intent.getType());
        if (intent.getData() != null) {
            out.append(" data=").append(intent.getData());
        }
        Bundle extras = intent.getExtras();
        // Array extras, such as permission names, are printed by content rather than as array
        // references.
        for (String key : extras == null ? new ArrayList<String>() : extras.keySet()) {
            Object value = extras.get(key);
            out.append(' ').append(key).append('=').append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
        }
        return out.toString();
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** The newest dialog the top screen shows. */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown list from its end, so the most recently shown dialog wins. The isShowing
        // check below skips dialogs already dismissed.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            // Unwraps context wrappers down to the activity, so a dialog is matched to the screen
            // that owns it.
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && owner == top()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View root() {
        Dialog dialog = topDialog();
        // When a dialog is showing, commands and printing act on the dialog's window instead of
        // the activity's.
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** A shown view by its id name, else one showing that text; KEY#N: the N-th of them. */
    private View find(String key) {
        // A trailing #N picks the N-th match, counting from 1. 'OK#2' finds the second view
        // showing OK, and a plain 'OK' means 'OK#1'.
        boolean numbered = key.matches(".*#\\d+");
        int n = numbered ? Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)) : 1;
        String name = numbered ? key.substring(0, key.lastIndexOf('#')) : key;
        List<View> views = new ArrayList<>();
        visible(root(), views, false);
        // getIdentifier gives 0 for an unknown name, and the test below skips 0.
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        int androidId = top().getResources().getIdentifier(name, "id", "android");   // Android's own, as a search field's
        List<View> byId = new ArrayList<>();
        List<View> byText = new ArrayList<>();
        for (View view : views) {
            if (id != 0 && view.getId() == id || androidId != 0 && view.getId() == androidId) {
                byId.add(view);
            } else if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
                byText.add(view);
            }
        }
        // Id matches win over text matches. A text match requires the whole shown text to equal
        // the key.
        List<View> found = byId.isEmpty() ? byText : byId;
        // Returns null when fewer than N views match, and also for N of 0.
        return found.size() >= n ? found.get(n - 1) : null;
    }

    /** The views a user sees, or reaches by scrolling: shown, and not cut off (or paged out) by their parents. */
    private static void visible(View view, List<View> out, boolean scrolling) {
        boolean onScreen = view.getGlobalVisibleRect(new Rect()) || view instanceof WebView;   // the host's web view has no size
        // A view off screen is still kept inside a scroll container if it has a size, since the
        // user can scroll to it. Views that are not shown are skipped together with their
        // subtrees.
        if (!view.isShown() || !onScreen && !(scrolling && view.getWidth() > 0 && view.getHeight() > 0)) {
            return;
        }
        out.add(view);
        // Once inside a scroll view, every descendant inherits the scrolling allowance.
        scrolling |= view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof NestedScrollView;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            visible(((ViewGroup) view).getChildAt(i), out, scrolling);
        }
    }

    private void print() {
        Activity activity = top();
        if (activity == null) {
            System.out.println("(no activity: the app has closed)");
            return;
        }
        System.out.println("activity: " + activity.getClass().getSimpleName());
        Dialog dialog = topDialog();
        if (dialog != null) {
            System.out.println("dialog: " + dialog.getClass().getSimpleName());
        }
        List<View> views = new ArrayList<>();
        visible(root(), views, false);
        List<String> items = new ArrayList<>();
        for (View view : views) {
            collect(view, items);
        }
        for (String item : items) {
            // Continuation lines of a multi-line text are indented deeper than the item itself.
            System.out.println("  " + item.replace("\n", "\n    "));
        }
    }

    /** [view]'s line, if it has one: its id name, text (or field hint) and state. */
    private static void collect(View view, List<String> items) {
        String name = "";
        // Only ids of the app's own resources, above 0x7f000000, are named. Android's own ids are
        // named as well, but only on fields, such as a search box.
        if (view.getId() != View.NO_ID && (view.getId() > 0x7f000000 || view instanceof EditText && view.getId() > 0x01000000)) {
            name = "[" + view.getResources().getResourceEntryName(view.getId()) + "] ";
        }
        // A selected view is marked only when its parent is not itself a selected app view, so a
        // selected row does not mark every child again. Views cut off by a scrolling parent are
        // marked as scrolled out.
        String state = (view instanceof Checkable ? (((Checkable) view).isChecked() ? " (checked)" : " (not checked)") : "")
                + (view.isSelected() && !(view.getParent() instanceof View && ((View) view.getParent()).isSelected()
                && ((View) view.getParent()).getId() > 0x7f000000) ? " (selected)" : "") + (view.isEnabled() ? "" : " (disabled)") + (view.getGlobalVisibleRect(new Rect()) ? "" : " (scrolled out)");
        // The branch order gives each view at most one line. An empty field shows its hint, a text
        // view its text, a web view its url; after that come named pictures and named clickable or
        // checkable views. Any other view gets no line.
        if (view instanceof EditText && ((EditText) view).getText().length() == 0) {
            items.add(name + "(field, hint: " + ((EditText) view).getHint() + ")" + state);
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            items.add(name + ((TextView) view).getText() + state);
        } else if (view instanceof WebView) {
            items.add(name + "(web page: " + shadowOf((WebView) view).getLastLoadedUrl() + ")");
            String script = shadowOf((WebView) view).getLastEvaluatedJavascript();
            if (script != null) {   // what the app ran in the page since the last screen
                items.add("(page script: " + script + ")");
                // Clearing the shadow's private field means the next print shows only the scripts
                // run after this one.
                ReflectionHelpers.setField(shadowOf((WebView) view), "lastEvaluatedJavascript", null);
            }
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && !name.isEmpty()) {
            items.add(name + "(picture)" + state);
        } else if ((view.isClickable() || view instanceof Checkable) && !name.isEmpty()) {
            items.add(name.trim() + state);
        }
    }

    private void shot(String file) throws Exception {
        View root = root();
        // At least 1x1, because createBitmap rejects a zero size, for example before layout has
        // run.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative file name is resolved against the host's working directory.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
