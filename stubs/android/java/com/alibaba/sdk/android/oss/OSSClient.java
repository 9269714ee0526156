/* STAND-IN (not the real Aliyun OSS SDK): only the members this app calls.
 * It really uploads: putObject sends an HTTP PUT of the bytes to "<endpoint>/<objectKey>" with an
 * "Authorization" header from the credential provider (OSSCustomSignerCredentialProvider.signContent of
 * "PUT\n\n<content type>\n<date>\n/<bucket>/<key>"). A 2xx reply is a success (ETag and x-oss-request-id
 * headers are read); any other status is a ServiceException, an I/O error a ClientException. The async
 * form runs on a worker thread and calls back there, like the real SDK. */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "oss-stand-in");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        this.credentialProvider = credentialProvider;
    }

    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return new OSSAsyncTask<>(EXECUTOR.submit(() -> {
            try {
                PutObjectResult result = putObject(request);
                if (callback != null) {
                    callback.onSuccess(request, result);
                }
                return result;
            } catch (ClientException e) {
                if (callback != null) {
                    callback.onFailure(request, e, null);
                }
            } catch (ServiceException e) {
                if (callback != null) {
                    callback.onFailure(request, null, e);
                }
            }
            return null;
        }));
    }

    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        byte[] data;
        try {
            data = readData(request);
        } catch (IOException e) {
            throw new ClientException("cannot read upload data: " + e.getMessage(), e);
        }
        String contentType = "application/octet-stream";
        SimpleDateFormat fmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = fmt.format(new Date());
        String authorization = null;
        // Only a custom signer yields an Authorization header; any other provider sends the PUT
        // unsigned, whereas the real SDK also signs with plain key, STS or federation credentials.
        if (credentialProvider instanceof OSSCustomSignerCredentialProvider) {
            String toSign = "PUT\n\n" + contentType + "\n" + date + "\n/" + request.getBucketName() + "/" + request.getObjectKey();
            authorization = ((OSSCustomSignerCredentialProvider) credentialProvider).signContent(toSign);
        }
        HttpURLConnection conn = null;
        try {
            // The bucket is left out of the URL, so the endpoint must already address it; the real
            // SDK by default puts the bucket in front of the endpoint host.
            conn = (HttpURLConnection) new URL(endpoint + "/" + request.getObjectKey()).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            conn.setFixedLengthStreamingMode(data.length);
            conn.setRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("Date", date);
            if (authorization != null) {
                conn.setRequestProperty("Authorization", authorization);
            }
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            try (OutputStream out = conn.getOutputStream()) {
                int off = 0;
                while (off < data.length) {
                    int n = Math.min(64 * 1024, data.length - off);
                    out.write(data, off, n);
                    off += n;
                    if (progress != null) {
                        progress.onProgress(request, off, data.length);
                    }
                }
            }
            if (data.length == 0 && progress != null) {
                progress.onProgress(request, 0, 0);
            }
            int status = conn.getResponseCode();
            String requestId = conn.getHeaderField("x-oss-request-id");
            if (status < 200 || status >= 300) {
                InputStream err = conn.getErrorStream();
                String raw = err == null ? "" : new String(readAll(err), StandardCharsets.UTF_8);
                // The error code here is the HTTP status as text and the host id is the URL host,
                // unlike the real SDK, which reads Code, RequestId and HostId from the XML error
                // body.
                throw new ServiceException(status, "upload failed with HTTP " + status, String.valueOf(status),
                        requestId, conn.getURL().getHost(), raw);
            }
            try (InputStream in = conn.getInputStream()) {
                readAll(in);
            }
            PutObjectResult result = new PutObjectResult();
            result.setStatusCode(status);
            result.setRequestId(requestId);
            result.setETag(conn.getHeaderField("ETag"));
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                if (e.getKey() != null && !e.getValue().isEmpty()) {
                    headers.put(e.getKey(), e.getValue().get(0));
                }
            }
            result.setResponseHeader(headers);
            return result;
        } catch (IOException e) {
            throw new ClientException("upload failed: " + e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private byte[] readData(PutObjectRequest request) throws IOException {
        if (request.getUploadData() != null) {
            return request.getUploadData();
        }
        if (request.getUploadUri() != null) {
            InputStream in = context.getContentResolver().openInputStream(request.getUploadUri());
            if (in == null) {
                throw new IOException("cannot open " + request.getUploadUri());
            }
            try (InputStream s = in) {
                return readAll(s);
            }
        }
        if (request.getUploadFilePath() != null) {
            try (InputStream s = new FileInputStream(request.getUploadFilePath())) {
                return readAll(s);
            }
        }
        throw new IOException("nothing to upload");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16 * 1024];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
