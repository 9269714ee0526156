package common;

import app.docs.DocumentHub;
import callbacks.FileCallback;
import com.priratra.globallibs.business.MultiModeCallback;

/**
 * Runs a step of a server task later (kind 8: the first /user/QueryTask of the task whose id came
 * back from /user/RequestTask; MultiModeCallback mode 0 posts it after 1 s).
 */
public final class DelayedHandleTask implements Runnable {
    public final MultiModeCallback owner;
    public final String taskId;
    public final String taskType;
    public final FileCallback callback;
    public final int kind;

    public DelayedHandleTask(MultiModeCallback owner, String taskId, String taskType, FileCallback callback, int kind) {
        this.owner = owner;
        this.taskId = taskId;
        this.taskType = taskType;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        DocumentHub.queryTask((DocumentHub) owner.source, callback, taskId, taskType);
    }
}
