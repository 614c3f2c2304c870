/*
 * Cleans a package directory whose subdirectories are version folders, keeping the newest numeric
 * version. cleanAsync runs cleanDirectory on BackgroundExecutor. cleanDirectory first takes a
 * non-blocking lock and then a blocking lock on two files inside the directory, lists the version
 * folders, and asks selectOutdatedVersions which to retire. For each folder it returns, a deletion
 * of a fixed path inside it goes to FileLockManager. During selection some folders are removed
 * outright through deleteAsync on TaskExecutor. tryLockAndClean takes the same two locks in the
 * same order and removes the whole directory.
 */
package com.bykv.vk.openvk.preload.geckox.cleanup;

import com.SigL360;
import com.bykv.vk.openvk.preload.geckox.filelock.FileLockManager;
import com.bykv.vk.openvk.preload.geckox.utils.FileLock;
import com.bykv.vk.openvk.preload.geckox.utils.BackgroundExecutor;
import com.bykv.vk.openvk.preload.geckox.utils.CommonUtils;
import com.bykv.vk.openvk.preload.geckox.utils.FileDeleter;
import com.bykv.vk.openvk.preload.geckox.utils.TaskExecutor;

import evbelor.vfito.StringBuilderFactory;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public final class PackageCleaner {

    /**
     * 1.返回除最新版本外的所有版本目录
     * 2.删除无效或不再需要的文件
     */
    private static List<File> selectOutdatedVersions(File[] packageVersionFiles) {
        // One pass keeps the highest parsed number in latestUnpackedNumber. Every plain numeric
        // folder that is not the maximum, or stops being it, goes into the returned list. Example:
        // names 3, 7, 5 end with 7 as newest and a list of 3 and 5; 3 is added when 7 replaces it,
        // and 5 because 5 <= 7. Folder order from listFiles affects only the list order.
        List<File> outdateVersionFileList = null;
        List<File> latestUnpackedFileList = new ArrayList<>();
        File latestUnpackedVersion = null;
        long latestUnpackedNumber = -1;
        for (File f : packageVersionFiles) {
            String packageVersion = f.getName();
            // Folders ending in this suffix are judged only after the loop, because the newest
            // version is known only then.
            if ( packageVersion.endsWith(SigL360.d(8322)) ) {
                //稍后与最新版本比较
                if ( outdateVersionFileList == null ) outdateVersionFileList = new ArrayList<>();
                outdateVersionFileList.add(f);
            } else if ( packageVersion.endsWith(SigL360.d(13561)) ) {
                //直接删除
                deleteAsync(f);
            } else {
                try {
                    long packageNumber = Long.parseLong(packageVersion);
                    if ( packageNumber <= latestUnpackedNumber ) {
                        latestUnpackedFileList.add(f);
                    } else {
                        if ( latestUnpackedVersion != null ) {
                            latestUnpackedFileList.add(latestUnpackedVersion);
                        }
                        latestUnpackedNumber = packageNumber;
                        latestUnpackedVersion = f;
                    }
                } catch (Exception e) {
                    // Names that have neither suffix and do not parse as a long are deleted.
                    deleteAsync(f);
                }
            }
        }

        if ( outdateVersionFileList != null ) {
            for ( File outdateVersionFile: outdateVersionFileList ) {
                String packageVersion = outdateVersionFile.getName();
                String prePackageVersion;
                //实际版本号
                long prePackageNumber = -1;

                int index = packageVersion.indexOf(SigL360.d(8322));
                if ( index == -1 ) {
                    deleteAsync(outdateVersionFile);
                } else {
                    prePackageVersion = packageVersion.substring(0, index);

                    // If the prefix does not parse, prePackageNumber stays -1, which is never
                    // above latestUnpackedNumber, so the folder is deleted. A suffixed folder
                    // numbered above the newest plain version is kept.
                    try {
                        prePackageNumber = Long.parseLong(prePackageVersion);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if ( prePackageNumber <= latestUnpackedNumber ) {
                        deleteAsync(outdateVersionFile);
                    }
                }
            }
        }
        // Suffixed folders never appear in the result; they are either deleted or left in place.
        return latestUnpackedFileList;
    }

    /**
     * Deletion is queued on TaskExecutor, so callers continue before the files are gone.
     */
    private static void deleteAsync(File file) {
        TaskExecutor.getExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                FileDeleter.delete(file);
            }
        });
    }

    /**
     * Exceptions from cleanDirectory are wrapped with the directory path and passed to
     * CommonUtils.reportException instead of propagating.
     */
    public static void cleanAsync(String dir) {
        // 异步清理旧版本
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    cleanDirectory(dir);
                } catch (Throwable e) {
                    CommonUtils.reportException(
                            new RuntimeException(
                                    new StringBuilder(SigL360.d(13560))
                                            .append(dir)
                                            .toString(),
                                    e
                            )
                    );
                }
            }
        });
    }

    /**
     * 尝试获取执行本地清理文件引用的锁
     * @param dir
     * @return
     */
    public static boolean tryLockAndClean(String dir) {
        // Returns true whenever the first lock was acquired, even if the deletion failed. Returns
        // false when that lock is unavailable or a lock call throws; the finally still releases
        // the first lock before the outer catch.
        try {
            FileLock acquiredLock = FileLock.tryLock(new StringBuilder()
                    .append(dir)
                    .append(File.separator)
                    .append(SigL360.d(13562))
                    .toString());
            if (acquiredLock != null) {
                try {
                    // Same lock order as cleanDirectory: the non-blocking lock first, then the
                    // blocking one. Both lock files live inside dir.
                    FileLock dirPathLock = FileLock.lock(new StringBuilder()
                            .append(dir)
                            .append(File.separator)
                            .append(SigL360.d(13563))
                            .toString());

                    try {
                        FileDeleter.deleteDirectory(new File(dir));
                    } catch (Throwable e) {
                    }
                    dirPathLock.release();
                } finally {
                    acquiredLock.release();
                }
            }
            return acquiredLock != null;
        } catch (Throwable e) {
        }
        return false;
    }

    public static void cleanDirectory(String dir) throws Exception {
        // If the first lock cannot be taken, the call returns without touching the directory.
        FileLock acquiredLock = FileLock.tryLock(StringBuilderFactory.newStringBuilder(dir).append(File.separator).append(SigL360.d(13562)).toString());
        if (acquiredLock != null) {
            try {
                FileLock dirPathLock = FileLock.lock(new StringBuilder()
                        .append(dir)
                        .append(File.separator)
                        .append(SigL360.d(13563))
                        .toString());

                try {
                    /**
                     * 获取版本目录，数量超过1时才处理
                     */
                    File[] packageVersionFiles = new File(dir).listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File file) {
                            return file.isDirectory();
                        }
                    });
                    List<File> reportFiles = null;
                    // Fewer than two version folders means nothing can be outdated.
                    if (packageVersionFiles != null && packageVersionFiles.length != 0 && packageVersionFiles.length != 1) {
                        /**
                         * 选出除最新版本外的旧版本目录
                         */
                        reportFiles = selectOutdatedVersions(packageVersionFiles);
                    }
                    if (reportFiles != null && !reportFiles.isEmpty()) {
                        for (File reportFile : reportFiles) {
                            // Outdated folders are not deleted here; a deletion of a fixed entry
                            // inside each is handed to FileLockManager.scheduleDelete.
                            FileLockManager.scheduleDelete(reportFile.getAbsolutePath() + File.separator + SigL360.d(13564));
                        }
                    }
                } finally {
                    // The locks are released in reverse order of acquisition, even when listing or
                    // selection throws.
                    dirPathLock.release();
                }
            } finally {
                acquiredLock.release();
            }
        }
    }
}
