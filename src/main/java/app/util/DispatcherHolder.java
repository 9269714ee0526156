/*
 * Keeps one static q9.f_2 built from the DefaultDispatcher singleton when the class loads.
 */
package app.util;

import paging.DefaultDispatcher;

public abstract class DispatcherHolder {

    public static final q9.f_2 dispatcher$delegate;

    static {
        DefaultDispatcher provider = DefaultDispatcher.INSTANCE;
        dispatcher$delegate = new q9.f_2(provider);
    }
}
