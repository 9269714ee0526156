/*
 * Each download builds a GET request and enqueues it on the one shared OkHttp client, so the
 * caller never blocks. The file variant hands the response to MediaHelper. enqueue reads text and
 * can also write a target file itself. Every outcome that enqueue and the URL checks report goes
 * through deliver, which moves it to the main thread.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import app.media.helper.MediaHelper;
import callbacks.FileCallback;
import config.AppConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Plain GET downloads: into a file (onSuccess(null) / onFailure(message or null)), or as text
 * (onSuccess(text) on the main thread).
 */
public final class Downloader {
    /**
     * Shared by every call, so all downloads use one connection pool and dispatcher; the field is
     * public and static and can be replaced.
     */
    public static OkHttpClient client = new OkHttpClient();

    private Downloader() {
    }

    /**
     * Downloads url into target (truncating it); MediaHelper kind 23 writes the body and tells
     * callback (on the HTTP thread).
     */
    public static void download(String url, File target, FileCallback callback) {
        Request request;
        // A malformed url makes Request.Builder.url throw IllegalArgumentException; the failure is
        // reported with that message and no call is made.
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            deliver(callback, false, e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new MediaHelper(target, 23, callback));
    }

    /** Downloads url as text. */
    public static void download(String url, FileCallback callback) {
        // A null target makes enqueue return the body as a string instead of writing a file.
        enqueue(url, callback, null);
    }

    static void enqueue(String url, FileCallback callback, File target) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            deliver(callback, false, e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppConfig.logError("Downloader", "下载错误 " + url + " " + e);
                deliver(callback, false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the body on every path, including the early returns.
                try (ResponseBody body = response.body()) {
                    // Any status other than 200, for example 204 or 206, is a failure with a null
                    // value.
                    if (response.code() != 200 || body == null) {
                        deliver(callback, false, null);
                        return;
                    }
                    if (target == null) {
                        // string() reads the whole body into memory.
                        deliver(callback, true, body.string());
                        return;
                    }
                    File parent = target.getParentFile();
                    // The parent is null for a bare relative name. If mkdirs fails, opening the
                    // sink throws an IOException, which is handled below.
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    // Okio.sink(File) overwrites an existing file from the start.
                    try (BufferedSink sink = Okio.buffer(Okio.sink(target))) {
                        sink.writeAll(body.source());
                    }
                    deliver(callback, true, null);
                } catch (IOException e) {
                    AppConfig.logError("Downloader", "下载错误 " + url + " " + e);
                    deliver(callback, false, e.getMessage());
                }
            }
        });
    }

    /**
     * With a null callback the result is dropped. Otherwise a new main-looper Handler posts it, so
     * callbacks run on the main thread even when reached from the HTTP thread.
     */
    static void deliver(FileCallback callback, boolean ok, Object value) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                callback.onSuccess(value);
            } else {
                callback.onFailure(value);
            }
        });
    }
}
