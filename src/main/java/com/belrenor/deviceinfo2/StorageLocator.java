/*
 * Chooses a base directory for the app's files, stores it in baseDirectory and uses it to seed the
 * DirectoryCache singleton, which then creates its directory tree. The app-specific external files
 * directory is preferred. With a granted permission, a path under public external storage comes
 * next, and the internal files directory is the last fallback. A candidate is accepted only if a
 * randomly named subdirectory can be created in it. With the permission granted, an external
 * choice is also dropped unless more than 30 MiB is free.
 */
package com.belrenor.deviceinfo2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import com.StringDecoder;
import com.belrenor.storage.DirectoryCache;
import com.belrenor.storage.DirectoryTree;

import java.io.File;
import java.util.UUID;

import evbelor.vfito.StringBuilderAppender;

public abstract class StorageLocator {
    public static boolean initialized;
    public static String baseDirectory;
    public static boolean hasExternalPermission;
    public static final char[] packageManagerChars = {'P', 'a', 'c', 'k', 'a', 'g', 'e', 'M', 'a', 'n', 'a', 'g', 'e', 'r'};

    public static void init(final Context context) {
        if (!initialized) {
            try {
                final String absolutePath = context.getFilesDir().getAbsolutePath();
                final String separator = File.separator;
                final PackageManager packageManager = context.getPackageManager();
                // checkPermission returns 0 (PERMISSION_GRANTED) when this package holds the
                // decoded permission.
                if (packageManager.checkPermission(StringDecoder.decode(14131), context.getPackageName()) == 0) {
                    StorageLocator.hasExternalPermission = true;
                }
                else {
                    StorageLocator.hasExternalPermission = false;
                }
                chooseStorageDir(context);
            }
            catch (Exception ex) {
                // On any failure chooseStorageDir is retried once. initialized is set either way,
                // so later calls do nothing even if both attempts failed.
                try {
                    final String absolutePath2 = context.getFilesDir().getAbsolutePath();
                    final String separator2 = File.separator;
                    chooseStorageDir(context);
                }
                catch (Exception ex2) {
                }
            }
            initialized = true;
        }
    }

    public static void chooseStorageDir(final Context context) {
        File file = null;
        try {
            final File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                // Write probe: mkdirs returning true for a fresh UUID-named directory shows the
                // location accepts new entries, and the directory is removed again right away.
                final File mDir = new File(externalFilesDir, "" + UUID.randomUUID());
                if (mDir.exists()) {
                    mDir.delete();
                }
                if (mDir.mkdirs()) {
                    mDir.delete();
                    file = externalFilesDir.getAbsoluteFile();
                }
            }
        }
        catch (Throwable throwable) {
            file = null;
        }
        // Only with the permission are the public external path and the free-space check applied.
        // Without it, the app external directory is used with no space check.
        if (StorageLocator.hasExternalPermission) {
            if (file == null) {
                final StringBuilder builder = new StringBuilder();
                builder.append(Environment.getExternalStorageDirectory().getPath());
                final String separator = File.separator;
                StringBuilderAppender.appendAll(builder, separator, StringDecoder.decode(10296), separator, StringDecoder.decode(184));
                final File dir = new File(builder.append(separator).append(context.getPackageName()).toString());
                final File mDir2 = new File(dir, "" + UUID.randomUUID());
                if (mDir2.exists()) {
                    mDir2.delete();
                }
                if (mDir2.mkdirs()) {
                    mDir2.delete();
                    file = dir.getAbsoluteFile();
                }
            }
            long blockSize = 0L;
            boolean mounted;
            try {
                mounted = StringDecoder.decode(6855).equals(Environment.getExternalStorageState());
            }
            catch (Exception ex) {
                mounted = false;
            }
            if (mounted) {
                try {
                    final File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    final StatFs statFs = new StatFs(externalStorageDirectory.getPath());
                    final long size = statFs.getBlockSize();
                    // Free bytes are available blocks times block size. For example, 10,000 blocks
                    // of 4,096 bytes gives 40,960,000, which is above the 31,457,280 (30 MiB)
                    // limit below.
                    blockSize = statFs.getAvailableBlocks() * size;
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
            if (blockSize <= 31457280L) {
                file = null;
            }
        }
        // Falls back to the internal files directory when no candidate was chosen or the chosen
        // one no longer exists.
        StorageLocator.baseDirectory = ((file == null || !file.exists()) ? context.getFilesDir().getAbsoluteFile() : file).getAbsolutePath();
        final DirectoryTree tree = new DirectoryTree(StorageLocator.baseDirectory);
        // Locking on the class lets only one caller create the singleton. An existing instance is
        // kept, so a later call with another base directory does not replace its tree.
        synchronized (DirectoryCache.class) {
            if (DirectoryCache.instance == null) {
                DirectoryCache.instance = new DirectoryCache(tree);
            }
        }
        final DirectoryCache cache = DirectoryCache.getInstance();
        cache.createDirectories(cache.tree.root);
    }
}
