/* Stand-in for the Qiniu upload SDK (see Configuration). */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * Sends the file's bytes with the upload token to UPLOAD_HOST/files/<key> on a worker thread, and
 * answers on the main thread, as the SDK does.
 */
public final class UploadManager {

    private final Configuration config;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /**
     * The real SDK sends a multipart form, or resumable chunks for large files, and checks
     * cancellation while sending; this stub posts the raw file in one request and checks
     * cancellation only before starting.
     */
    public void put(File file, String key, String token, UpCompletionHandler completion, UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                info = new ResponseInfo(ResponseInfo.CANCELLED, "cancelled by user");
            } else {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(Configuration.UPLOAD_HOST + "/files/" + key).openConnection();
                    connection.setConnectTimeout(config.connectTimeout * 1000);
                    connection.setReadTimeout(config.responseTimeout * 1000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Authorization", "UpToken " + token);
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(Files.readAllBytes(file.toPath()));
                    }
                    int code = connection.getResponseCode();
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    String body = in == null ? "" : read(in);
                    info = new ResponseInfo(code, code == 200 ? null : body);
                    if (code == 200) {
                        response = new JSONObject(body);
                    }
                } catch (Exception e) {
                    info = new ResponseInfo(ResponseInfo.NETWORK_ERROR, String.valueOf(e.getMessage()));
                }
            }
            // Progress is reported only once, as 1.0 after a successful upload, not in steps while
            // sending as in the real SDK.
            if (info.isOK() && options != null && options.progressHandler != null) {
                UpProgressHandler progress = options.progressHandler;
                main.post(() -> progress.progress(key, 1.0));
            }
            ResponseInfo result = info;
            JSONObject json = response;
            main.post(() -> completion.complete(key, result, json));
        }).start();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
