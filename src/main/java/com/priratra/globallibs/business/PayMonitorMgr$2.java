/*
 * Lifecycle observer that acts only when its owner is destroyed: it detaches itself, logs, and
 * asks PayManager for the payment result through a ChainCallback. All other lifecycle hooks are
 * empty.
 */
package com.priratra.globallibs.business;

import config.AppConfig;
import payment.PayManager;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

class PayMonitorMgr$2 implements androidx.lifecycle.DefaultLifecycleObserver {
    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        // Removing itself first keeps the observer from staying registered on a lifecycle that has
        // ended.
        owner.getLifecycle().removeObserver(this);
        AppConfig.log("payObserver onDestroy");
        PayManager.getInstance().queryPayResult(new ChainCallback(0, this));
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
    }
}
