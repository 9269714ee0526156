/*
 * Callback wrapper used by BaseActivity's pickers: it reports usage through UsageStats and then
 * passes the selected files unchanged to the delegate, even when the report fails.
 */
package com.priratra.globallibs.base;

import appcontext.AppContextHolder;

import app.filepicker.FileListCallback;

import java.util.List;

import stats.UsageStats;

public final class ModeCallbackWrapper implements FileListCallback {
    /**
     * 0, 1 or 2, as set by openAllFile, openFile(String, ...) and openFile(String[], ...).
     */
    public final int mode;
    public final FileListCallback delegate;

    public ModeCallbackWrapper(FileListCallback delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public void onFilesSelected(List fileUris) {
        try {
            UsageStats.report(AppContextHolder.application);
        } catch (Exception error) {
            // 忽略异常
        }
        this.delegate.onFilesSelected(fileUris);
    }
}
