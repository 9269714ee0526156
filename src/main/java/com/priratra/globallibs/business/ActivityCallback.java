/*
 * Delays each ConsentCallback result and delivers it to the wrapped callback on the UI thread of
 * the given activity. Successes arrive after 1000 ms, preceded by a toast of the code when it is
 * non-zero, and failures arrive after 500 ms with the error unchanged.
 */
package com.priratra.globallibs.business;

import android.app.Activity;

import callbacks.ConsentCallback;

import config.AppConfig;



import androidx.appcompat.app.AppCompatActivity;
import toast.ToastUtil;


public final class ActivityCallback implements ConsentCallback
{
    public final Activity activity;
    public final ConsentCallback callback;
    /**
     * String resource passed to ToastUtil.show on success; zero means no toast.
     */
    public final int code;

    public ActivityCallback(AppCompatActivity hostactivity, int i, ConsentCallback saveresultcallback)
    {
        this.activity = hostactivity;
        this.code = i;
        this.callback = saveresultcallback;
    }

    @Override
    public final void onSuccess(Object s)
    {
        s = (String)s;
        final Object result = s;
        AppConfig.postDelayed(1000, () -> AppConfig.runOnUi(activity, () -> {
            if (code != 0) ToastUtil.show(code);
            callback.onSuccess(result);
        }));
    }

    @Override
    public final void onFailure(Object obj)
    {
        AppConfig.postDelayed(500, () -> AppConfig.runOnUi(activity, () -> callback.onFailure(obj)));
    }
}
