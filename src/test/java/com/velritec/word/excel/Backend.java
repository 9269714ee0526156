package com.velritec.word.excel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/** Test helper: one backend stand-in for the test JVM, and a wait that runs the main looper meanwhile. */
final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    /** Starts the stand-in once and points the app's "backend.url" setting at it. */
    static synchronized BackendServer get() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("backend.url", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper, its clock moving, until [done] or 30 s real time (the stand-in's tasks are slow on a busy machine). */
    static boolean await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return done.getAsBoolean();
    }

    /**
     * Runs the main looper until the app's API client has no request in flight: a reply to a request
     * sent without a login (a 403) clears whatever login is stored when it arrives, so a test logs in
     * only after those of earlier screens are through.
     */
    static void settle() {
        okhttp3.Dispatcher calls = com.priratra.globallibs.business.BusinessApi.getInstance().api.httpClient.dispatcher();
        org.junit.Assert.assertTrue(await(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0));
    }

    /** A callback that keeps the answer: the value ("ok" for none) or the failure reason ("failed" for none). */
    static callbacks.FileCallback callback(java.util.concurrent.atomic.AtomicReference<Object> result) {
        return new callbacks.FileCallback() {
            @Override
            public void onSuccess(Object value) {
                result.set(value == null ? "ok" : value);
            }

            @Override
            public void onFailure(Object reason) {
                result.set(reason == null ? "failed" : reason);
            }
        };
    }

    /** Puts [bytes] into the stand-in's file store under [key]; their download URL. */
    static String store(String key, byte[] bytes) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(get().baseUrl() + "oss/" + key).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (java.io.OutputStream o = c.getOutputStream()) {
            o.write(bytes);
        }
        org.junit.Assert.assertEquals(200, c.getResponseCode());
        return get().baseUrl() + "files/" + key;
    }

    static boolean logged(String path) {
        for (String line : get().log()) {
            if (line.contains(" " + path + " ") || line.endsWith(" " + path)) {
                return true;
            }
        }
        return false;
    }

    /** The latest request to that path, as the stand-in logged it. */
    static String line(String path) {
        String found = "";
        for (String line : get().log()) {
            if (line.contains(" " + path + " ")) {
                found = line;
            }
        }
        return found;
    }
}
