/*
 * Turns the success of an earlier step into one of three follow-up actions, picked by which
 * constructor built the object, and hands the outcome on to the callback in next. Kind 0, built
 * with a DocumentHub, reads a string result: "-1" gives a null success, text starting with "http"
 * is downloaded, and anything else is posted again after a delay. Kind 1 starts a PayManager
 * payment with the two stored strings. Kind 2 reads the "data" field of a JSON result and posts
 * work that ends in a BindPhoneCallback. Failures of every kind go straight to next.
 */
package com.priratra.globallibs.business;

import android.app.Activity;

import analytics.Analytics;

import callbacks.FileCallback;

import com.priratra.globallibs.base.BaseDialogFragment;

import config.AppConfig;

import control.ActionRunnable;

import app.docs.DocumentHub;

import app.flow.ResultCallback;

import org.json.JSONObject;

import payment.PayManager;

import app.download.Downloader;

public final class ActionCallback implements FileCallback
{
    public final FileCallback next;
    public final Object firstArg;
    public final Object target;
    /**
     * Set only by the three constructors, to 0, 1 or 2, so the default branch of onSuccess serves
     * kind 2 alone and the default branch of onFailure is never reached.
     */
    public final int kind;

    public ActionCallback(DocumentHub docHub, FileCallback aFileCallback, String string, String str)
    {
        this.kind = 0;
        this.target = docHub;
        this.next = aFileCallback;
        this.firstArg = string;
        this.secondArg = str;
    }

    public ActionCallback(PayManager payManager, String str, String str2, FileCallback aFileCallback)
    {
        this.kind = 1;
        this.target = payManager;
        this.firstArg = str;
        this.secondArg = str2;
        this.next = aFileCallback;
    }

    public ActionCallback(PayManager payManager, Activity activity, FileCallback aFileCallback, BaseDialogFragment baseDialogFragment)
    {
        this.kind = 2;
        this.target = payManager;
        this.firstArg = activity;
        this.next = aFileCallback;
        this.secondArg = baseDialogFragment;
    }

    public final Object secondArg;

    @Override
    public final void onSuccess(Object object)
    {
        int i = kind;
        Object obj = this.secondArg;
        FileCallback aFileCallback = this.next;
        Object obj1 = this.firstArg;
        switch (i)
        {
            case 0: // '\0'
            {
                String s = (String)object;
                // "-1" ends the chain at once with a null success; no download and no delayed
                // retry happen.
                if ("-1".equals(s))
                {
                    aFileCallback.onSuccess(null);
                    return;
                }
                if (s != null && s.startsWith("http"))
                {
                    // The download reports through a ResultCallback of code 5 to a kind-1
                    // ChainCallback whose payload is this object, so the downloaded result comes
                    // back into this onSuccess.
                    FileCallback dialogcallback = new ChainCallback(1, this);
                    Downloader.download(s, new ResultCallback(5, dialogcallback));
                    return;
                } else
                {
                    // Covers a null result and any string that is neither "-1" nor a link: after
                    // 1000 ms an ActionRunnable of code 9 receives this object, both stored
                    // strings and next.
                    AppConfig.postDelayed(1000, new ActionRunnable(this, (String)obj1, (String)obj, aFileCallback, 9));
                    return;
                }
            }

            case 1: // '\001'
                // The Boolean is only cast; the payment starts whatever its value is.
                object = (Boolean)object;
                ((PayManager)target).pay((String)obj1, (String)obj, aFileCallback);
                return;

            default:
            {
                String s = ((JSONObject)object).optString("data");
                DocumentHub docHub = DocumentHub.instance;
                Activity activity = (Activity)obj1;
                // Kind 1 of BindPhoneCallback expects this ActionCallback as its next and reads
                // its target, firstArg, secondArg and next.
                BindPhoneCallback bindPhoneCallback = new BindPhoneCallback(1, this);
                AccountManager.initSdk();
                AppConfig.post(new ActionRunnable(docHub, activity, s, bindPhoneCallback, 7));
                return;
            }
        }
    }

    @Override
    public final void onFailure(Object object)
    {
        int i = kind;
        Object aFileCallback = this.next;
        switch (i)
        {
            default:
                break;
            case 1: // '\001'
            case 2: // '\002'
            case 0: // '\0'
                ((FileCallback)aFileCallback).onFailure(object);
                break;
        }
    }
}
