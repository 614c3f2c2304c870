/*
 * Keeps one process-wide, reference-counted lock per path so several in-process users can share a
 * file lock. acquire opens the lock on the first reference, and release unlocks it when the count
 * returns to zero. scheduleDelete checks the same map so that it deletes a locked directory only
 * when this process holds no reference. All map access is serialised on the map's monitor.
 */
package com.bykv.vk.openvk.preload.geckox.filelock;

import android.util.Pair;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.geckox.utils.FileDeleter;
import com.bykv.vk.openvk.preload.geckox.utils.FileLock;
import com.bykv.vk.openvk.preload.geckox.utils.TaskExecutor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class FileLockManager   {

  
    /**
     * Keyed by lock file path; each value pairs the open lock with its reference count.
     */
    private static final Map<String, Pair<FileLock, AtomicLong>> locks = new HashMap<>();

    public static void acquire(String path) throws Exception {
        synchronized (locks) {
            Pair<FileLock, AtomicLong> pair = locks.get(path);
            if (pair == null) {
                // Only the first acquire for a path opens the lock, tagged with this process id.
                FileLock fileLock = FileLock.lock(path, android.os.Process.myPid());
                pair = new Pair<>(fileLock, new AtomicLong(0));
                locks.put(path, pair);
            }
            pair.second.incrementAndGet();
        }
    }

    public static void release(String path) throws Exception {
        synchronized (locks) {
            Pair<FileLock, AtomicLong> pair = locks.get(path);
            if (pair == null) {
                // Releasing a path that was never acquired throws.
                throw new RuntimeException(StringDecoder.decode(13578));
            }
            long count = pair.second.decrementAndGet();
            if (count < 0) {
                throw new RuntimeException(StringDecoder.decode(13577));
            }

            // Two acquires followed by two releases take the count to 2, then 1, then 0, and the
            // second release unlocks the lock and drops the entry.
            if (count == 0) {
                pair.first.unlock();
                locks.remove(path);
            }
        }
    }

    /**
     * <p>
     * Renames the parent directory of the locked file and deletes it in the background
     * when this process holds no reference to the lock; otherwise the lock is taken again.
     * </p>
     *
     * @param dir path of the lock file
     * @throws Exception
     */
    public static void scheduleDelete(String dir) throws Exception {
        synchronized (locks) {
            // A null result means the lock could not be taken, so nothing is deleted.
            FileLock lock = FileLock.tryLock(dir);
            if (lock == null) {
                return;
            }

            Pair<FileLock, AtomicLong> pair = locks.get(dir);
            if (pair == null || pair.second.get() == 0) {
                File file = new File(dir);
                File parentFile = file.getParentFile();
                final File target = new File(parentFile.getAbsolutePath() + StringDecoder.decode(13561));
                // The rename runs under the monitor, while the recursive delete of the renamed
                // directory runs on the TaskExecutor.
                if (parentFile.renameTo(target)) {
                    lock.unlock();
                    lock.release();
                    TaskExecutor.getExecutor().execute(new Runnable() {
                        @Override
                        public final void run() {
                            FileDeleter.delete(target);
                        }
                    });
                } else {
                    lock.unlock();
                    lock.release();
                }
                return;

            }
            lock.unlock();
            // The path is still referenced in this process, so the trial lock is dropped and the
            // path is locked again with this process id.
            FileLock.lock(dir, android.os.Process.myPid());
        }
    }

   
}
