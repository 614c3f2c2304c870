package com.bykv.vk.openvk.preload.geckox.status;

import android.util.Pair;

import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.utils.CloseableUtils;
import com.bykv.vk.openvk.preload.pipeline.Chain;
import com.bykv.vk.openvk.preload.pipeline.PreloadRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Makes a verified package the channel's current version: a zip package (type 0) is unpacked
 * beside itself, then the download folder takes the version's name.
 */
public class PackageInstaller extends PreloadRecord<Pair<File, UpdatePackage>, Pair<File, UpdatePackage>> {

    @Override
    public Object intercept(Chain<Pair<File, UpdatePackage>> chain, Pair<File, UpdatePackage> input) throws Throwable {
        File file = input.first;
        UpdatePackage updatePackage = input.second;
        File resDir = file.getParentFile();
        File downloadDir = resDir.getParentFile();
        if (updatePackage.getPackageType() == 0) {
            unzip(file, resDir);
            file.delete();
        }
        File versionDir = new File(downloadDir.getParentFile(), String.valueOf(updatePackage.getVersion()));
        if (!downloadDir.renameTo(versionDir)) {
            throw new IOException(versionDir.getAbsolutePath());
        }
        return chain.proceed(new Pair<>(versionDir, updatePackage));
    }

    private static void unzip(File zip, File dir) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            byte[] buf = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(base)) {
                    throw new IOException(entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                } finally {
                    CloseableUtils.close(os);
                }
            }
        } finally {
            CloseableUtils.close((InputStream) in);
        }
    }
}
