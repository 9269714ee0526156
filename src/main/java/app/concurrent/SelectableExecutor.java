package app.concurrent;

import java.util.concurrent.Executor;

import w4.m_2;

/**
 * Mode is fixed at construction. The static instance field is volatile, so a value assigned on one
 * thread is seen by every other thread.
 */
public final class SelectableExecutor implements Executor {

    public static volatile SelectableExecutor instance;
    public final int mode;

    public SelectableExecutor(int mode) {
        this.mode = mode;
    }

    // 0 runs inline, 1 starts a new thread, 2 posts to the handler returned by m_2.e(); anything else runs inline
    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                command.run();
                break;
            case 1:
                new Thread(command).start();
                break;
            case 2:
                m_2.e().post(command);
                break;
            default:
                command.run();
                break;
        }
    }

}
