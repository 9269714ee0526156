package com.priratra.globallibs.business;

import config.AppConfig;
import pay.PayManager;

class PayMonitorMgr$2 implements androidx.lifecycle.f_2 {
    @Override
    public final void a(androidx.lifecycle.x_2 owner) {
    }

    @Override
    public final void onDestroy(androidx.lifecycle.x_2 owner) {
        owner.getLifecycle().b(this);
        AppConfig.log("payObserver onDestroy");
        PayManager.getInstance().queryPayResult(new ChainCallback(0, this));
    }

    @Override
    public final void onPause(androidx.lifecycle.x_2 owner) {
    }

    @Override
    public final void onResume(androidx.lifecycle.x_2 owner) {
    }

    @Override
    public final void onStart(androidx.lifecycle.x_2 owner) {
    }

    @Override
    public final void onStop(androidx.lifecycle.x_2 owner) {
    }
}
