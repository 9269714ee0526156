/*
 * Keeps one PayMonitorMgr$2 observer registered on a lifecycle at a time. Each bindLifecycle
 * removes the previous monitor from the lifecycle it was added to and registers a new one on the
 * given lifecycle.
 */
package com.priratra.globallibs.business;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;

public final class PayMonitorBinder
{
    public static PayMonitorBinder instance = new PayMonitorBinder();

    public DefaultLifecycleObserver monitor;

    /**
     * Remembers where monitor was added, so removal targets that lifecycle even when a different
     * one is passed in.
     */
    private Lifecycle monitorLifecycle;

    public final void bindLifecycle(Lifecycle lifecycle)
    {
        // Replace any previously registered monitor
        if (monitor != null)
        {
            (monitorLifecycle != null ? monitorLifecycle : lifecycle).removeObserver(monitor);
        }
        monitor = new PayMonitorMgr$2();
        lifecycle.addObserver(monitor);
        monitorLifecycle = lifecycle;
    }
}
