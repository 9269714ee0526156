package com.priratra.globallibs.business;

import android.app.Activity;

import callbacks.ConsentCallback;

import config.AppConfig;

import control.ActivityRunnable;

import editor.SaveResultCallback;

import host.HostActivity;

import tasks.ListCallback;

/**
 * Success waits 1000 ms and failure 500 ms before the activity, code and callback are handed to a
 * posted task. The success String value itself is unused.
 */
public final class ActivityCallback implements ConsentCallback
{
    public final Activity activity;
    public final ConsentCallback callback;
    public final int code;

    public ActivityCallback(HostActivity hostactivity, int i, SaveResultCallback saveresultcallback)
    {
        this.activity = hostactivity;
        this.code = i;
        this.callback = saveresultcallback;
    }

    @Override
    public final void onSuccess(Object s)
    {
        s = (String)s;
        AppConfig.postDelayed(1000, new ListCallback(activity, code, callback, 6));
    }

    @Override
    public final void onFailure(Object obj)
    {
        AppConfig.postDelayed(500, new ActivityRunnable(activity, callback, obj, 6));
    }
}
