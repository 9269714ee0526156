package com.priratra.globallibs.business;

/**
 * Owner of the cloud file history (/storage/HistoryAll, loaded by app.flow.HistoryViewModel).
 */
public final class HistoryCache {
    private static HistoryCache instance;

    public static synchronized HistoryCache getInstance() {
        if (instance == null) {
            instance = new HistoryCache();
        }
        return instance;
    }
}
