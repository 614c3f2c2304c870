/*
 * Reports device storage and memory figures from StatFs and ActivityManager, and builds a
 * size-bounded set. External and internal free space are cached in static fields and refreshed at
 * most once per 60000 ms of System.currentTimeMillis; the other queries go to the system on each
 * call. Failure handling differs between methods: some log and return 0 or a default, while
 * getInternalTotalSpace and hasEnoughInternalSpace let StatFs exceptions reach the caller.
 */
package sg.bigo.ads.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.StringDecoder;
import sg.bigo.ads.bm.Logger2;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class DeviceResources {

    private static long cachedExternalAvailable = 0;
    private static long externalCheckedAt = 0;
    private static long cachedInternalAvailable = 0;
    private static long internalCheckedAt = 0;

    public static boolean hasEnoughInternalSpace() {
        // Uncached query compared against 20971520 bytes, that is 20 × 1048576.
        return queryInternalAvailableSpace() > 20971520;
    }

    public static long getExternalAvailableSpace() {
        // externalCheckedAt starts at 0, so the first call always queries.
        if (System.currentTimeMillis() - externalCheckedAt > 60000) {
            cachedExternalAvailable = queryExternalAvailableSpace();
            externalCheckedAt = System.currentTimeMillis();
        }
        return cachedExternalAvailable;
    }

    private static long queryExternalAvailableSpace() {
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Available block count times block size gives bytes.
            return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        } catch (Throwable e) {
            Logger2.log(0, StringDecoder.decode(46744), StringDecoder.decode(46745) + e.getMessage());
            return 0L;
        }
    }

    public static long getInternalTotalSpace() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }

    public static long getInternalAvailableSpace() {
        // A failed query keeps the previous cached value, or 0 if there is none, but still stamps
        // the time, so that value is served for the next 60 seconds.
        if (System.currentTimeMillis() - internalCheckedAt > 60000) {
            try {
                cachedInternalAvailable = queryInternalAvailableSpace();
            } catch (Throwable e) {
                Logger2.log(0, StringDecoder.decode(46744), e.toString());
            }
            internalCheckedAt = System.currentTimeMillis();
        }
        return cachedInternalAvailable;
    }

    private static long queryInternalAvailableSpace() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    public static int getImageCacheSize(Context context) {
        try {
            // getLargeMemoryClass is in megabytes; an eighth of it, converted to bytes, is capped
            // at 15728640 (15 × 1048576). For 100, integer division gives 12, which is 12582912
            // bytes. For 512, the result of 64 × 1048576 is capped.
            return (int) Math.min(15728640, ((long) ((ActivityManager) context.getSystemService(StringDecoder.decode(139))).getLargeMemoryClass()) / 8 * 1048576);
        } catch (Exception ignored) {
            return 15728640;
        }
    }

    public static File getExternalDir() {
        return new File(Environment.getExternalStorageDirectory(), StringDecoder.decode(28684));
    }

    /**
     * Backed by an insertion-ordered LinkedHashMap, so once the set holds more than i elements the
     * earliest-added one is dropped. Re-adding an element already present does not move it.
     */
    public static <T> Set<T> newLruSet(final int i) {
        return Collections.newSetFromMap(new LinkedHashMap<T, Boolean>() {
            @Override
            public final boolean removeEldestEntry(Map.Entry<T, Boolean> entry) {
                return size() > i;
            }
        });
    }

    public static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(context);
        // 0 means the memory info could not be read.
        if (memoryInfo == null) {
            return 0;
        }
        return NumberUtils.scale(memoryInfo.totalMem, 3);
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(context);
        if (memoryInfo == null) {
            return 0;
        }
        return NumberUtils.scale(memoryInfo.availMem, 3);
    }

    /**
     * Returns null on any exception, for example a null context.
     */
    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo memoryInfo = null;
        try {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(StringDecoder.decode(139))).getMemoryInfo(info);
            return info;
        } catch (Exception ignored) {
            return memoryInfo;
        }
    }
}
