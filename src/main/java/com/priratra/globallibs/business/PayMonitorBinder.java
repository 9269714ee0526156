package com.priratra.globallibs.business;

import androidx.lifecycle.f_2;
import androidx.lifecycle.p_2;

public final class PayMonitorBinder
{
    public static PayMonitorBinder instance;

    public f_2 monitor;

    public final void bindLifecycle(p_2 lifecycle)
    {
        // Replace any previously registered monitor
        if (monitor != null)
        {
            lifecycle.b(monitor);
        }
        // Each call creates a fresh monitor, so the field always refers to the latest one.
        monitor = new PayMonitorMgr$2();
        lifecycle.a(monitor);
    }
}
