/*
 * Handles every click in the document menu with a single listener class, where an action code
 * picks the response. As wired in DocMenuDialog, codes 0 to 7 and the default branch stand for
 * close, view, edit, rename, share, convert to PDF, more, download and delete. Every branch except
 * close reads the dialog's item and listener, casts the listener to MainActivityBase, hands the
 * item to that activity or to a DocMenuJobs call, and then dismisses the menu. A null item makes
 * the click do nothing and leaves the menu open, while a null listener throws.
 */
package app.dialog2;

import android.view.View;


import com.priratra.globallibs.business.BusinessApi;
import com.priratra.globallibs.entity.JobItemEntity;

import app.callback.DocMenuListener;
import app.pdf.MainActivityBase;
import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;

public final class DocMenuClickListener implements View.OnClickListener {
    /**
     * Set by DocMenuDialog for each view; any value outside 0 to 7 falls through to the delete
     * branch.
     */
    private final int action;
    /**
     * The menu whose item and listener fields each branch reads at click time, not when the
     * listener is built.
     */
    private final DocMenuDialog dialog;

    public DocMenuClickListener(final DocMenuDialog menu, final int action) {
        this.action = action;
        this.dialog = menu;
    }

    @Override
    public void onClick(View view) {
        DocMenuDialog menu;
        int action;
        action = this.action;
        menu = this.dialog;
        switch (action) {
            case 0: {
                // Throws with the given name if this listener was built without a dialog.
                Intrinsics.checkNotNullParameter(menu, "this$0");
                // Close needs neither the item nor the listener, so it works even when no item was
                // passed.
                menu.dismissSafely();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(menu, "this$0");
                // item is null when DocMenuDialog received no "itemJson" argument; the click is
                // then ignored and the menu stays open.
                JobItemEntity item = menu.item;
                if (item != null) {
                    item.tasks.get(0).query_data.optString("priratra_fileTag");
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        // The listener is the host context stored in DocMenuDialog.onAttach, and
                        // this second cast also requires it to be a MainActivityBase, otherwise
                        // ClassCastException.
                        MainActivityBase activity = (MainActivityBase) listener;
                        activity.viewItem(item);
                        // Dismissal comes after the hand-off, so if the action throws, the menu
                        // remains showing.
                        menu.dismissSafely();
                        return;
                    }
                    // This call throws an uninitialized-property exception naming mListener, so
                    // the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(menu, "this$0");
                JobItemEntity item = menu.item;
                if (item != null) {
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        MainActivityBase activity = (MainActivityBase) listener;
                        // Reachable with an item only for ppt, word or excel tags, because
                        // DocMenuDialog hides the edit button for every other tag.
                        activity.editItem(item, false);
                        menu.dismissSafely();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(menu, "this$0");
                JobItemEntity item = menu.item;
                if (item != null) {
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        MainActivityBase activity = (MainActivityBase) listener;
                        // Records a tracking event with a fixed label before the rename is
                        // started.
                        AppConfig.track("\u6587\u4ef6\u83dc\u5355-\u91cd\u547d\u540d");
                        // DocMenuJobs receives the host activity and the item; the dialog itself
                        // is not passed on.
                        DocMenuJobs.launchRename(activity, item);
                        menu.dismissSafely();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(menu, "this$0");
                JobItemEntity item = menu.item;
                if (item != null) {
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        MainActivityBase activity = (MainActivityBase) listener;
                        AppConfig.track("\u6587\u4ef6\u83dc\u5355-\u5206\u4eab");
                        // Besides the tracking event, share also reports a user action with two
                        // fixed numeric codes before launching.
                        BusinessApi.getInstance().reportUserAction(1, 62001);
                        DocMenuJobs.launchShare(activity, item);
                        menu.dismissSafely();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(menu, "this$0");
                JobItemEntity item = menu.item;
                if (item != null) {
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        MainActivityBase activity = (MainActivityBase) listener;
                        AppConfig.track("\u6587\u4ef6\u83dc\u5355-\u8f6cpdf");
                        // Reachable with an item only for non-pdf tags, since DocMenuDialog hides
                        // the convert button when the tag is pdf.
                        DocMenuJobs.launchToPdf(activity, item);
                        menu.dismissSafely();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(menu, "this$0");
                JobItemEntity item = menu.item;
                if (item != null) {
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        MainActivityBase activity = (MainActivityBase) listener;
                        // The more button is shown only for pdf tags, so this branch runs with an
                        // item only for pdf files, and it sends no tracking event.
                        DocMenuJobs.launchMore(activity, item);
                        menu.dismissSafely();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(menu, "this$0");
                JobItemEntity item = menu.item;
                if (item != null) {
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        MainActivityBase activity = (MainActivityBase) listener;
                        AppConfig.track("\u6587\u4ef6\u83dc\u5355-\u4e0b\u8f7d");
                        // Same order as the other tracked actions: record the event, launch the
                        // job, then dismiss.
                        DocMenuJobs.launchDownload(activity, item);
                        menu.dismissSafely();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
                return;
            }
            // Serves code 8 from the delete button, and also any other unknown code.
            default: {
                Intrinsics.checkNotNullParameter(menu, "this$0");
                JobItemEntity item = menu.item;
                if (item != null) {
                    DocMenuListener listener = menu.listener;
                    if (listener != null) {
                        MainActivityBase activity = (MainActivityBase) listener;
                        AppConfig.track("\u6587\u4ef6\u83dc\u5355-\u5220\u9664");
                        DocMenuJobs.launchDelete(activity, item);
                        menu.dismissSafely();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mListener");
                    throw null;
                }
                return;
            }
        }
    }
}
