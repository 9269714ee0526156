/*
 * Static helpers for runtime permissions: matching permission names, checking grants, building
 * settings intents with fallbacks, and reading the app's own manifest. Intent builders test each
 * candidate with PermissionUtils2.isIntentAvailable and step down to broader settings screens; the
 * MIUI builder links candidates through the sub intent chain that chainSubIntent and
 * getLastSubIntent maintain. Manifest parsing fills ManifestInfo with PermissionEntry records,
 * which verifyManifestPermission then searches by name. The public static time fields and
 * helpPageName are mutable state shared with any caller, and getStringResource needs
 * AppContextHolder.context to be set first.
 */
package app.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.util.Preconditions;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;

import com.velritec.word.excel.R;

import config.AppConfig;

import appcontext.AppContextHolder;

import link.LinkClickListener;

import platform.CoroutineResultUtils;

import appinfo.ApplicationEntry;

import sdkinfo.UsesSdkEntry;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import org.xmlpull.v1.XmlPullParserException;

public abstract class PermissionUtils {
    public static long lastCheckTime;
    public static long lastRequestTime;
    public static String helpPageName = "help2.html";
    /** Time of the last accepted click, for double-tap guards. */
    public static long lastClickTime;

    /**
     * A null list counts as no match; comparison goes through equalsPermission, so a null entry
     * matches a null permission.
     */
    public static boolean contains(String permission, List<String> list) {
        if (list == null) {
            return false;
        }
        for (String item : list) {
            if (equalsPermission(item, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * TextUtils.equals treats two nulls as equal and a single null as unequal, so callers need no
     * null check.
     */
    public static boolean equalsPermission(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /**
     * Array counterpart of contains: a null array gives false, otherwise the first equal entry
     * returns true.
     */
    public static boolean equalsAny(String permission, String[] permissions) {
        if (permissions == null) {
            return false;
        }
        for (String item : permissions) {
            if (equalsPermission(permission, item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Alias of isActivityGone, as is isUnavailable below.
     */
    public static boolean isActivityInvalid(Activity activity) {
        return isActivityGone(activity);
    }

    public static boolean isUnavailable(Activity activity) {
        return isActivityGone(activity);
    }

    /** Whether every permission of the list is granted. */
    public static boolean isGranted(Context context, List<String> permissions) {
        // Stops at the first permission not granted; an empty list yields true.
        // Context.checkSelfPermission needs API 23.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    /**
     * Index 0 is android:theme and index 1 the app's own theme attribute; framework ids sort below
     * app ids, which keeps the ascending order obtainStyledAttributes expects.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] materialOverlayAttrs = {R.attr.materialThemeOverlay};


    /**
     * Starts from this package's details screen and falls back to the app list, then manage apps,
     * then general settings, which is returned without being checked.
     */
    public static Intent buildAppSettingsIntent(Context context, List<String> list) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(PermissionUtils2.getPackageUri(context));
        boolean hasProperty = false;
        if (list != null && !list.isEmpty()) {
            // Only the first two property keys are read, and the list is attached once either
            // yields a non-empty value. Example: key 0 empty and key 1 set moves index from 0 to 1
            // and sets hasProperty.
            String[] propertyKeys = CoroutineResultUtils.propertyKeys;
            int index = 0;
            while (true) {
                if (index >= 2) {
                    break;
                } else if (!TextUtils.isEmpty(CoroutineResultUtils.getProperty(propertyKeys[index]))) {
                    hasProperty = true;
                    break;
                } else {
                    index++;
                }
            }
            if (hasProperty) {
                Bundle bundle = new Bundle();
                // putStringArrayList accepts only ArrayList, so other List types are copied into
                // one.
                bundle.putStringArrayList("permissionList",
                        list instanceof ArrayList ? (ArrayList<String>) list : new ArrayList<>(list));
                intent.putExtras(bundle);
                intent.putExtra("isGetPermission", true);
            }
        }
        if (PermissionUtils2.isIntentAvailable(context, intent)) {
            return intent;
        }
        Intent intent2 = new Intent("android.settings.APPLICATION_SETTINGS");
        if (PermissionUtils2.isIntentAvailable(context, intent2)) {
            return intent2;
        }
        Intent intent3 = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
        return PermissionUtils2.isIntentAvailable(context, intent3) ? intent3 : new Intent("android.settings.SETTINGS");
    }

    /**
     * Each candidate is nulled when it does not resolve. With a resolvable launch intent, that
     * intent is appended to the end of the editor's sub intent chain, or returned alone if the
     * editor is null; otherwise the editor intent is returned, which may be null.
     */
    public static Intent buildMiuiPermissionIntent(Activity activity) {
        Intent editorIntent = new Intent().setAction("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", activity.getPackageName());
        Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage("com.miui.securitycenter");
        if (!PermissionUtils2.isIntentAvailable(activity, launchIntentForPackage)) {
            launchIntentForPackage = null;
        }
        if (!PermissionUtils2.isIntentAvailable(activity, editorIntent)) {
            editorIntent = null;
        }
        return PermissionUtils2.isIntentAvailable(activity, launchIntentForPackage) ? chainSubIntent(editorIntent, launchIntentForPackage) : editorIntent;
    }

    public static Intent buildNotificationSettingsIntent(Activity activity) {
        Intent intent;
        // From API 26 the documented EXTRA_APP_PACKAGE key is used; earlier versions get
        // app_package and app_uid extras instead.
        if (isAtLeastAndroid8()) {
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        } else {
            Intent intent2 = new Intent();
            intent2.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent2.putExtra("app_package", activity.getPackageName());
            intent2.putExtra("app_uid", activity.getApplicationInfo().uid);
            intent = intent2;
        }
        // The fallback passes a null list, so the details screen carries no permission extras.
        return PermissionUtils2.isIntentAvailable(activity, intent) ? intent : buildAppSettingsIntent(activity, null);
    }

    /**
     * Wraps the context only when a materialThemeOverlay resolves from attrs or the default style
     * and is not already applied by this exact wrapper.
     */
    public static Context wrapWithOverlayTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray overlayAttributes = context.obtainStyledAttributes(attrs, materialOverlayAttrs, defStyleAttr, defStyleRes);
        int resourceId = overlayAttributes.getResourceId(0, 0);
        overlayAttributes.recycle();
        // Skipping a context already wrapped with the same theme id keeps repeated calls from
        // nesting wrappers.
        boolean alreadyThemed = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == resourceId;
        if (resourceId == 0 || alreadyThemed) {
            return context;
        }
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, resourceId);
        // These are read from the original context and re-applied with force=true, so a view's own
        // theme attribute overrides the overlay; android:theme wins over the app attribute when
        // both are set.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, themeAttrs);
        int resourceId2 = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId3 = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        if (resourceId2 == 0) {
            resourceId2 = resourceId3;
        }
        if (resourceId2 != 0) {
            themedContext.getTheme().applyStyle(resourceId2, true);
        }
        return themedContext;
    }

    // Appends intent2 to the end of intent's sub intent chain.
    public static Intent chainSubIntent(Intent intent, Intent intent2) {
        // If both are null the result is null; otherwise the first intent itself is mutated and
        // returned.
        if (intent == null && intent2 != null) {
            return intent2;
        }
        if (intent2 == null) {
            return intent;
        }
        getLastSubIntent(intent).putExtra("sub_intent_key", intent2);
        return intent;
    }

    public static String getStringResource(int resId) {
        // Requires AppContextHolder.context to be set before the first call.
        return AppContextHolder.context.getResources().getString(resId);
    }

    /**
     * Finds the first entry with that name and throws IllegalStateException if none exists, or
     * IllegalArgumentException if its maxSdkVersion is below requiredMaxSdk.
     */
    public static void verifyManifestPermission(List<PermissionEntry> list, String permission, int requiredMaxSdk) {
        Iterator<PermissionEntry> it = list.iterator();
        PermissionEntry permissionEntry = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PermissionEntry next = it.next();
            if (TextUtils.equals(next.permissionName, permission)) {
                permissionEntry = next;
                break;
            }
        }
        if (permissionEntry == null) {
            throw new IllegalStateException("Please register permissions in the AndroidManifest.xml file <uses-permission android:name=\"" + permission + "\" />");
        }
        // Entries without the attribute carry Integer.MAX_VALUE from parseManifest and always
        // pass. Example: declared 28 with required 30 throws and names 30 as the minimum; a
        // required Integer.MAX_VALUE rejects any declared value and asks for the attribute to be
        // removed.
        int maxSdkVersion = permissionEntry.maxSdkVersion;
        if (maxSdkVersion < requiredMaxSdk) {
            StringBuilder sb = new StringBuilder("The AndroidManifest.xml file <uses-permission android:name=\"");
            sb.append(permission);
            sb.append("\" android:maxSdkVersion=\"");
            sb.append(maxSdkVersion);
            sb.append("\" /> does not meet the requirements, ");
            sb.append(requiredMaxSdk != Integer.MAX_VALUE ? "the minimum requirement for maxSdkVersion is " + requiredMaxSdk : "please delete the android:maxSdkVersion=\"" + maxSdkVersion + "\" attribute");
            throw new IllegalArgumentException(sb.toString());
        }
    }

    /**
     * Null is ignored, and any exception from dismiss goes to AppConfig.handleError instead of
     * reaching the caller.
     */
    public static void dismissSafely(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            AppConfig.handleError(e);
        }
    }

    public static Object getDoneFuture(Future future) throws ExecutionException {
        // checkState throws IllegalStateException when the future is unfinished, so the get that
        // follows never blocks.
        Preconditions.checkState(future.isDone(), "Future was expected to be done, " + future);
        return getUninterruptibly(future);
    }

    /**
     * Follows sub_intent_key extras recursively and returns the first intent that has none, so
     * recursion depth equals chain length; API 33 and later use the typed getParcelableExtra
     * overload.
     */
    public static Intent getLastSubIntent(Intent intent) {
        Intent intent2;
        if (isAtLeastAndroid13()) {
            intent2 = intent.getParcelableExtra("sub_intent_key", Intent.class);
        } else {
            intent2 = (Intent) intent.getParcelableExtra("sub_intent_key");
        }
        return intent2 != null ? getLastSubIntent(intent2) : intent;
    }

    // Waits for the result, restoring the interrupt flag if the wait was interrupted.
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        // Records an interruption instead of giving up; get is retried until it returns or throws
        // something else.
        boolean interrupted = false;
        while (true) {
            try {
                Object result = future.get();
                // The interrupt flag is restored on both the normal and the failure path so
                // callers can still observe it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return result;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable t) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                // Rethrown unchanged, so ExecutionException or an unchecked exception such as
                // CancellationException reaches the caller.
                throw t;
            }
        }
    }

    public static boolean isAtLeastAndroid10() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isAtLeastAndroid11() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isAtLeastAndroid12() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isAtLeastAndroid13() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static boolean isAtLeastAndroid6() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isAtLeastAndroid8() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /**
     * Null, destroyed and finishing activities all count as gone.
     */
    public static boolean isActivityGone(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity.isDestroyed()) {
            return true;
        }
        return activity.isFinishing();
    }

    /**
     * The runtime permission check applies when the OEM runtime permission is enabled on API 23 or
     * later. Otherwise the app op is checked only when supportsOpCheck holds, AppOpsManager
     * declares OP_GET_INSTALLED_APPS, and requiresOpCheck holds; every other path returns true.
     */
    public static boolean hasInstalledAppsPermission(Context context) {
        boolean hasOpField = false;
        if (isAtLeastAndroid6() && isOemInstalledAppsEnabled(context)) {
            Handler handler = PermissionUtils2.handler;
            return context.checkSelfPermission("com.android.permission.GET_INSTALLED_APPS") == PackageManager.PERMISSION_GRANTED;
        }
        if (CoroutineResultUtils.supportsOpCheck()) {
            try {
                // Reflection probes whether this platform build declares the op field at all; if
                // it is missing, hasOpField stays false.
                Class.forName(AppOpsManager.class.getName()).getDeclaredField("OP_GET_INSTALLED_APPS");
                hasOpField = true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            if (hasOpField) {
                if (CoroutineResultUtils.requiresOpCheck()) {
                    return PermissionUtils2.checkAppOp(context, 10022, "OP_GET_INSTALLED_APPS");
                }
                return true;
            }
        }
        return true;
    }

    /**
     * True when the device defines the permission with base protection level dangerous (1).
     * Otherwise it falls back to a secure setting equal to 1, and a missing setting gives false.
     */
    public static boolean isOemInstalledAppsEnabled(Context context) {
        PermissionInfo permissionInfo;
        try {
            permissionInfo = context.getPackageManager().getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            permissionInfo = null;
        }
        if (permissionInfo != null) {
            // Below API 28 the base level is the low four bits of protectionLevel: 0x41 & 15 = 1,
            // which counts as dangerous.
            return (Build.VERSION.SDK_INT >= 28 ? permissionInfo.getProtection() : permissionInfo.protectionLevel & 15) == 1;
        }
        try {
            return Settings.Secure.getInt(context.getContentResolver(), "oem_installed_apps_runtime_permission_enable") == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Reads the manifest entries needed for permission checks.
    public static ManifestInfo parseManifest(Context context, int cookie) throws IOException, XmlPullParserException {
        ManifestInfo manifestInfo = new ManifestInfo();
        AssetManager assets = context.getAssets();
        // try-with-resources closes the parser even when reading a tag throws.
        try (XmlResourceParser parser = assets.openXmlResourceParser(cookie, "AndroidManifest.xml")) {
            // The do-while inspects the first event before advancing, and the loop ends at
            // END_DOCUMENT (1).
            do {
                // Event type 2 is START_TAG; attributes are read in the android namespace, except
                // the package attribute, which has none.
                if (parser.getEventType() == 2) {
                    String name = parser.getName();
                    if (TextUtils.equals("manifest", name)) {
                        manifestInfo.b = parser.getAttributeValue(null, "package");
                    }
                    if (TextUtils.equals("uses-sdk", name)) {
                        UsesSdkEntry usesSdkEntry = new UsesSdkEntry();
                        usesSdkEntry.minSdkVersion = parser.getAttributeIntValue("http://schemas.android.com/apk/res/android", "minSdkVersion", 0);
                        manifestInfo.c = usesSdkEntry;
                    }
                    // All three uses-permission variants go into the same list, with maxSdkVersion
                    // defaulting to Integer.MAX_VALUE and flags to 0.
                    if (TextUtils.equals("uses-permission", name) || TextUtils.equals("uses-permission-sdk-23", name) || TextUtils.equals("uses-permission-sdk-m", name)) {
                        List list = (List) manifestInfo.d;
                        PermissionEntry permissionEntry = new PermissionEntry();
                        permissionEntry.permissionName = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                        permissionEntry.maxSdkVersion = parser.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxSdkVersion", Integer.MAX_VALUE);
                        permissionEntry.usesPermissionFlags = parser.getAttributeIntValue("http://schemas.android.com/apk/res/android", "usesPermissionFlags", 0);
                        list.add(permissionEntry);
                    }
                    if (TextUtils.equals("application", name)) {
                        ApplicationEntry applicationEntry = new ApplicationEntry();
                        applicationEntry.name = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                        applicationEntry.requestLegacyExternalStorage = parser.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "requestLegacyExternalStorage", false);
                        manifestInfo.e = applicationEntry;
                    }
                    // Each activity or alias adds one record holding only the picture-in-picture
                    // flag.
                    if (TextUtils.equals("activity", name) || TextUtils.equals("activity-alias", name)) {
                        List list2 = (List) manifestInfo.f;
                        PipActivityInfo pipActivityInfo = new PipActivityInfo();
                        parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                        pipActivityInfo.supportsPictureInPicture = parser.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "supportsPictureInPicture", false);
                        list2.add(pipActivityInfo);
                    }
                    // Every service tag is recorded with its name and its required permission.
                    if (TextUtils.equals("service", name)) {
                        List list3 = (List) manifestInfo.g;
                        NotificationServiceInfo notificationServiceInfo = new NotificationServiceInfo();
                        notificationServiceInfo.name = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                        notificationServiceInfo.permission = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "permission");
                        list3.add(notificationServiceInfo);
                    }
                }
            } while (parser.next() != 1);
        }
        return manifestInfo;
    }

    /** Reads this app's own manifest: the first asset cookie whose manifest names our package. */
    public static ManifestInfo parseManifest(Context context) throws IOException, XmlPullParserException {
        // Cookies 1 to 9 are tried in order, and one without a readable manifest throws and is
        // skipped. With no match, an empty ManifestInfo is returned rather than an exception.
        for (int cookie = 1; cookie < 10; cookie++) {
            try {
                ManifestInfo info = parseManifest(context, cookie);
                if (TextUtils.equals(info.b, context.getPackageName())) {
                    return info;
                }
            } catch (IOException | RuntimeException e) {
                // not an apk cookie
            }
        }
        return new ManifestInfo();
    }

    /**
     * The parameter named fragment is an activity. str goes straight into a font color attribute,
     * so it must be an HTML color such as a hex string, and the listener covers the whole
     * TextView, not just the underlined span.
     */
    public static void setMembershipText(FragmentActivity fragment, TextView textView, String str) {
        textView.setText(Html.fromHtml("<font color=\"#9199A6\">开通会员即代表同意</font><font color=\"" + str + "\">《<u>会员服务协议</u>》</font>"));
        textView.setOnClickListener(new LinkClickListener(fragment, 0));
    }
}
