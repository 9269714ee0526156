/*
 * Routes callback and dialog events to an action picked by kind, with the payload's type depending
 * on that kind. For results, kind 1 forwards both outcomes to its payload, kind 2 ignores them and
 * every other kind calls finish on success. Kind 4 thereby starts fetchUserInfo with a kind-3
 * ChainCallback wrapping this object, so a finished fetch, whether successful or not, marks the
 * same AccountManager ready. For dialog events, kind 0 resumes a coroutine Continuation with true
 * on confirm and false on cancel, and every other kind forwards to the AlertDialogFragment's
 * callback3 when it is set.
 */
package com.priratra.globallibs.business;

import textinput.DelayedAction;
import callbacks.DialogCallback;
import callbacks.FileCallback;

import config.AppConfig;

import app.dialog.AlertDialogFragment;

import org.json.JSONObject;


/**
 * The payload type depends on kind: the ActionCallback's downstream callback for 1, a ChainCallback whose payload is an
 * AccountManager for 3, and an AccountManager for 4. Kinds above 4 use a ResponseCallback. For
 * dialog events, any non-zero kind uses an AlertDialogFragment.
 */
public final class ChainCallback implements DialogCallback, FileCallback
{
    public final Object payload;
    public final int kind;

    public ChainCallback(int i, Object obj)
    {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public void onSuccess(Object obj)
    {
        int i = kind;
        Object obj1 = payload;
        switch (i)
        {
            case 2: // '\002'
                return;

            case 3: // '\003'
                obj = (Boolean)obj;
                finish();
                return;

            // Kind 1 forwards the downloaded JSON to the ActionCallback's downstream callback (the payload).
            case 1: // '\001'
                obj = (JSONObject)obj;
                ((FileCallback) obj1).onSuccess(obj);
                return;

            case 4: // '\004'
                obj = (Boolean)obj;
                finish();
                return;

            case 0: // '\0'
                break;
        }
        // Kind 0 and any kind not listed above land here; the Boolean is only cast and finish runs
        // whatever its value.
        obj = (Boolean)obj;
        finish();
    }

    @Override
    public void onFailure(Object obj)
    {
        int i = kind;
        Object obj1 = payload;
        switch (i)
        {
            // A kind-0 failure is dropped: break leaves the switch and nothing else runs.
            case 0: // '\0'
                break;

            case 1: // '\001'
                ((FileCallback) obj1).onFailure(obj);
                break;

            case 3: // '\003'
                // Failure marks the inner AccountManager ready exactly as success does, so the
                // waiting state ends either way.
                AccountManager.markReady((AccountManager)((ChainCallback)obj1).payload);
                // falls through
            case 2: // '\002'
                return;

            case 4: // '\004'
                // Kind 4 failures post a DelayedAction of code 5 for the AccountManager after 1000
                // ms instead of reporting the error.
                AppConfig.postDelayed(1000, new DelayedAction(5, (AccountManager)obj1));
                return;

            default:
                ((ResponseCallback)obj1).callback.onFailure(obj);
                return;
        }
    }

    @Override
    public void onConfirm()
    {
        int i = kind;
        Object obj = payload;
        if (i != 0)
        {
            // A null callback3 makes confirm a no-op.
            obj = ((AlertDialogFragment)obj).callback3;
            if (obj != null)
            {
                ((DialogCallback) (obj)).onConfirm();
            }
            return;
        } else
        {
            ((kotlin.coroutines.Continuation) obj).resumeWith(Boolean.valueOf(true));
            return;
        }
    }

    @Override
    public void onFailed()
    {
    }

    @Override
    public void onCancel()
    {
        int i = kind;
        Object obj = payload;
        if (i != 0)
        {
            obj = ((AlertDialogFragment)obj).callback3;
            if (obj != null)
            {
                ((DialogCallback) (obj)).onCancel();
            }
            return;
        } else
        {
            ((kotlin.coroutines.Continuation) obj).resumeWith(Boolean.valueOf(false));
            return;
        }
    }

    public void finish()
    {
        int i = kind;
        Object obj = payload;
        switch (i)
        {
            case 0: // '\0'
                return;

            case 3: // '\003'
                AccountManager.markReady((AccountManager)((ChainCallback)obj).payload);
                return;

            case 4: // '\004'
                // Example: a kind-4 object on success builds ChainCallback(3, this); when that
                // fetch finishes, its finish reads this.payload and marks that AccountManager
                // ready.
                ChainCallback dialogcallback = new ChainCallback(3, this);
                ((AccountManager)obj).fetchUserInfo(dialogcallback);
                return;
        }
        ((ResponseCallback)obj).callback.onSuccess(Boolean.valueOf(true));
    }
}
