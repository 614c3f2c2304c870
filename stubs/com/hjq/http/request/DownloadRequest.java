package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyUtils;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for EasyHttp's (com.hjq.http, not served) download: writes the url's body into the
 * file with percent progress, and checks the md5 when one is given (a file already there with
 * that md5 counts as downloaded). Callbacks come on the main thread while the owner lives.
 */
public final class DownloadRequest {


    private final LifecycleOwner owner;
    private HttpMethod method = HttpMethod.GET;
    private File file;
    private String url;
    private String md5;
    private OnDownloadListener listener;

    public DownloadRequest(LifecycleOwner owner) {
        this.owner = owner;
    }

    public DownloadRequest method(HttpMethod method) {
        this.method = method;
        return this;
    }

    public DownloadRequest file(File file) {
        this.file = file;
        return this;
    }

    public DownloadRequest url(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequest md5(String md5) {
        this.md5 = md5;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadRequest start() {
        post(() -> listener.onDownloadStart(file));
        if (md5 != null && file.isFile() && md5.equalsIgnoreCase(EasyUtils.getFileMd5(EasyUtils.openFileInputStream(file)))) {
            end(null);
            return this;
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (method == HttpMethod.POST) {
            builder.post(RequestBody.create(new byte[0], null));
        }
        EasyConfig.getInstance().getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                end(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (Response r = response) {
                    write(r);
                } catch (IOException e) {
                    end(e);
                    return;
                }
                String got = EasyUtils.getFileMd5(EasyUtils.openFileInputStream(file));
                end(md5 == null || md5.equalsIgnoreCase(got) ? null
                        : new IOException("MD5 mismatch: " + got + " != " + md5));
            }
        });
        return this;
    }

    private void write(Response response) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code() + " " + url);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Can't create " + parent);
        }
        long total = body.contentLength();
        long done = 0;
        int shown = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress != shown) {
                    shown = progress;
                    post(() -> listener.onDownloadProgressChange(file, progress));
                }
            }
        }
    }

    private void end(Throwable error) {
        post(() -> {
            if (error == null) {
                listener.onDownloadSuccess(file);
            } else {
                listener.onDownloadFail(file, error);
            }
            listener.onDownloadEnd(file);
        });
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                runnable.run();
            }
        });
    }
}
