/*
 * Runs one of two open actions for a MainActivityBase with a text argument: kind 0 calls
 * launchOpenPath, and any other kind calls launchOpenPathList.
 */
package app.pdf;

/**
 * The owner and text are fixed when it is built, so it can be posted to a Handler or View and run
 * later with the same arguments.
 */
public final class LaunchRunnable implements Runnable {
    public final int kind;
    public final MainActivityBase owner;
    public final String text;

    public LaunchRunnable(MainActivityBase activity, String str, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.text = str;
    }

    @Override
    public final void run() {
        int k = this.kind;
        String str = this.text;
        MainActivityBase activity = this.owner;
        switch (k) {
            case 0:
                OpenPathActionKt.launchOpenPath(activity, str);
                return;
            default:
                OpenPathListActionKt.launchOpenPathList(activity, str);
                return;
        }
    }
}
