package com.mbridge.msdk.foundation.download.download;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.directory.DirectoryConstants;
import com.mbridge.msdk.foundation.same.directory.DirectoryUtils;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.SameMD5;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads the H5 resources of ads and unit settings (a zip of pages, or one page) into the SDK's HTML folder and
 * keeps, per url, the local address the WebViews load. A zip is unpacked into a folder named after the url's MD5
 * and its first .html page is the address; any other body is saved as one page.
 */
public class H5DownLoadManager {
    private static volatile H5DownLoadManager instance;
    private final ConcurrentHashMap<String, String> addresses = new ConcurrentHashMap<>();

    public interface ZipDownloadListener {
        void onSuccess(String downloadUrl, String resourcePath, boolean cached);

        void onFailed(String error, String downloadUrl);
    }

    public static H5DownLoadManager getInstance() {
        if (instance == null) {
            synchronized (H5DownLoadManager.class) {
                if (instance == null) {
                    instance = new H5DownLoadManager();
                }
            }
        }
        return instance;
    }

    /** The local address of a downloaded url, or null while it is not (or no longer) on disk. */
    public String getH5ResAddress(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String address = addresses.get(url);
        if (address == null) {
            return null;
        }
        if (!new File(address.substring(StringDecoder.decode(16871).length())).exists()) {
            addresses.remove(url);
            return null;
        }
        return address;
    }

    public void downloadH5Res(final ReportMetrics metrics, final String url, final ZipDownloadListener listener) {
        String known = getH5ResAddress(url);
        if (known != null) {
            if (listener != null) {
                listener.onSuccess(url, known, true);
            }
            return;
        }
        ThreadPoolManager.getDefaultPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String address = StringDecoder.decode(16871) + download(url).getAbsolutePath();
                    addresses.put(url, address);
                    if (listener != null) {
                        listener.onSuccess(url, address, false);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onFailed(String.valueOf(e.getMessage()), url);
                    }
                }
            }
        });
    }

    private File download(String url) throws Exception {
        File dir = new File(DirectoryUtils.getPath(DirectoryConstants.HTML), SameMD5.getMD5(url));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            in = new BufferedInputStream(connection.getInputStream());
            in.mark(4);
            boolean zip = in.read() == 'P' && in.read() == 'K';
            in.reset();
            dir.mkdirs();
            if (!zip) {
                File page = new File(dir, "index.html");
                copy(in, page);
                return page;
            }
            File firstPage = null;
            ZipInputStream zin = new ZipInputStream(in);
            in = zin;
            String dirPath = dir.getCanonicalPath();
            for (ZipEntry entry = zin.getNextEntry(); entry != null; entry = zin.getNextEntry()) {
                File out = new File(dir, entry.getName());
                String outPath = out.getCanonicalPath();
                if (!outPath.equals(dirPath) && !outPath.startsWith(dirPath + File.separator)) {
                    throw new IllegalStateException("bad entry in " + url);
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                copy(zin, out);
                if (firstPage == null && out.getName().endsWith(".html")) {
                    firstPage = out;
                }
            }
            if (firstPage == null) {
                throw new IllegalStateException("no page in " + url);
            }
            return firstPage;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            connection.disconnect();
        }
    }

    private static void copy(InputStream in, File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        }
    }
}
