/*
 * Base for a file cache whose subclass decides what happens to matched files. purgeOldFiles lists
 * rootDir for files ending in a fixed suffix, passes them to processFiles with a latch sized to
 * their count, then waits on that latch. migrateDirectory copies a tree into the static cacheDir,
 * which every instance shares.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseFileCache {

    public BaseFileCache()
    {
        rootDir = null;
        tempDir = null;
        backupDir = null;
        fileStore = null;
        indexFile = null;
        lockFile = null;
        listener = null;
        pendingCount = new AtomicInteger();
    }

    public void migrateDirectory(File originalRoot)
    {
        if(cacheDir == null)
            return;
        if(!cacheDir.exists())
            cacheDir.mkdirs();
        try
        {
            // This copies the grandparent of originalRoot, not originalRoot itself: for /a/b/c,
            // the tree /a is copied. An IOException is only logged, so the copy may be partial.
            FileUtils2.copyDirectory(originalRoot.getParentFile().getParentFile(), cacheDir);

        }
        catch(IOException iosE)
        {
            Logger4.logError(iosE);
        }
    }

    public void purgeOldFiles()
    {
        File parent = rootDir;
        FileFilter f = new FileFilter() {

            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(StringDecoder.decode(2848));
            }

        };
        File files[] = parent.listFiles(f);
        // Processing starts only when more than two files match. Two or fewer are left untouched.
        if(files != null && files.length > 2)
        {
            CountDownLatch latch = new CountDownLatch(files.length);
            processFiles(files, latch);
            try
            {
                // This waits at most five seconds for the count to reach zero. The result of await
                // is ignored, so the method returns either way.
                latch.await(5L, TimeUnit.SECONDS);
            }
            catch(InterruptedException iE)
            {
                Logger4.logError(iE);
            }
        }
    }

    public abstract void processFiles(File afile[], CountDownLatch latch);

    public File rootDir;
    public File tempDir;
    public File backupDir;
    public CrashCallback fileStore;
    public File indexFile;
    public File lockFile;
    public CrashCallbackHolder listener;
    public AtomicInteger pendingCount;
    public static File cacheDir;
    /**
     * The value is generated once, at class load, and shared by all instances.
     */
    public static final String SESSION_ID = UUID.randomUUID().toString();

}
