/*
 * Drops the result value and reports Boolean true to next on success, and passes failures on
 * unchanged; kind does not change either behaviour.
 */
package com.priratra.globallibs.business;

import callbacks.FileCallback;

public final class TrueResultCallback implements FileCallback
{
    public final FileCallback next;
    public final int kind;

    public TrueResultCallback(FileCallback aFileCallback, int i)
    {
        this.kind = i;
        this.next = aFileCallback;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        int i = kind;
        FileCallback aFileCallback = next;
        if (i != 0)
        {
            aFileCallback.onSuccess(Boolean.valueOf(true));
            return;
        } else
        {
            aFileCallback.onSuccess(Boolean.valueOf(true));
            return;
        }
    }

    @Override
    public final void onFailure(Object obj)
    {
        int i = kind;
        FileCallback aFileCallback = next;
        if (i == 0)
        {
            aFileCallback.onFailure(obj);
            return;
        } else
        {
            aFileCallback.onFailure(obj);
            return;
        }
    }
}
