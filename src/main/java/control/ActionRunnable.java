/*
 * Carries the arguments of one deferred step and, when run, either polls a server task's state or
 * starts an Alipay payment. The constructor used decides what first and second mean.
 */
package control;

import android.app.Activity;

import com.priratra.globallibs.business.ActionCallback;

import app.docs.DocumentHub;
import callbacks.FileCallback;
import payment.PayManager;

/**
 * Work posted by ActionCallback. Kind 9 asks for the task's state again (DocumentHub.queryTask with
 * the task id and type); kind 7 pays the Alipay order string on the activity.
 */
public final class ActionRunnable implements Runnable {
    public final Object owner;
    public final Activity activity;
    public final String first;
    public final String second;
    public final FileCallback next;
    public final int kind;

    /**
     * Polling form: first is the task id, second the task type, and no activity is kept.
     */
    public ActionRunnable(ActionCallback owner, String taskId, String taskType, FileCallback next, int kind) {
        this.owner = owner;
        this.activity = null;
        this.first = taskId;
        this.second = taskType;
        this.next = next;
        this.kind = kind;
    }

    public ActionRunnable(DocumentHub hub, Activity activity, String order, FileCallback next, int kind) {
        this.owner = hub;
        this.activity = activity;
        this.first = order;
        this.second = null;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                // owner must be an ActionCallback whose target is the DocumentHub, or these casts
                // throw ClassCastException.
                DocumentHub.queryTask((DocumentHub) ((ActionCallback) owner).target, next, first, second);
                return;
            // Every kind other than 9 lands here, with first holding the order string.
            default:
                PayManager.getInstance().payWithAlipay(activity, first, next);
        }
    }
}
