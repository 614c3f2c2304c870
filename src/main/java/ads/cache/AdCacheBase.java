package ads.cache;

import android.app.Activity;

import com.StringDecoder;
import com.yk.ads.util.AdLog;

import lorveno.AdInfo2;
import admodel.AdResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pending ads per scene key. Each list is kept sorted by AdResult's natural order, so index 0 is
 * always the entry served next.
 */
public abstract class AdCacheBase {
    public final ConcurrentHashMap<String, List<AdResult>> cache = new ConcurrentHashMap<>();

    /**
     * Prints every list between two separator lines. The index restarts at 0 for each scene.
     */
    public static void logAll(ConcurrentHashMap<String, List<AdResult>> pool) {
        String tag = StringDecoder.decode(41777);
        String separator = StringDecoder.decode(41778);
        AdLog.i(tag, separator);
        Iterator<Map.Entry<String, List<AdResult>>> iterator = pool.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<AdResult>> next = iterator.next();
            String scene = next.getKey();
            List<AdResult> list = next.getValue();

            int index = 0;
            for (AdResult result : list) {
                logEntry(StringDecoder.decode(41779), scene, index, result);
                index++;
            }
        }
        AdLog.i(tag, separator);
    }

    /**
     * A new scene starts with a one-element list that needs no sort. Later adds re-sort the whole
     * list. Any exception is only logged, so the caller cannot tell the add failed.
     */
    public synchronized void add(final Activity activity, String scene, AdResult result) {
        try {
            List<AdResult> list = cache.get(scene);
            if (list == null) {
                list = new ArrayList<>();
                list.add(result);
            } else {
                list.add(result);
                Collections.sort(list);
            }
            cache.put(scene, list);
            logAll(cache);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

    public synchronized int size(String scene) {
        List<AdResult> list = cache.get(scene);
        if (list != null) return list.size();
        else return 0;
    }

    /**
     * Matches by equals. Does nothing when the scene has no list or an empty one.
     */
    public synchronized void remove(AdResult result, String scene) {
        String prefix = StringDecoder.decode(41784);
        try {
            List<AdResult> list = cache.get(scene);
            if (list != null && list.size() > 0) {
                list.remove(result);
                AdInfo2 adInfo = result.info;
                String text = new StringBuilder(prefix).append(adInfo.platform).append(StringDecoder.decode(41785))
                        .append(adInfo.curAdType).append(StringDecoder.decode(41786)).append(adInfo.getRevenue()).toString();
                AdLog.i(StringDecoder.decode(41777), text);
                logAll(cache);
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

    /**
     * Drops the current head. Does nothing on an empty scene.
     */
    public synchronized void removeFirst(String scene) {
        try {
            List<AdResult> list = cache.get(scene);
            if (list != null && list.size() > 0) {
                list.remove(0);
                String text = StringDecoder.decode(41787);
                AdLog.i(StringDecoder.decode(41777), text);
                logAll(cache);
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

    //获取广告
    public synchronized AdResult poll(final String scene) {
        // Returns the head without removing it. Returns null when the scene is empty, or when
        // fetch discarded every entry and threw.
        AdResult result = null;
        try {
            List<AdResult> list = cache.get(scene);
            if (list != null && list.size() > 0) {
                result = fetch(scene);
            }
        } catch (Exception e) {
            AdLog.i(StringDecoder.decode(41777), e.getMessage());
            result = null;
        }
        return result;
    }

    /**
     * Not synchronized itself. poll calls it while holding the instance lock. Unusable heads are
     * dropped one recursive call at a time until a usable entry is found or the list runs out.
     */
    public final AdResult fetch(String scene) {
        List<AdResult> list = cache.get(scene);
        // Also reached after recursion empties the list. poll turns this into null.
        if (null == list || list.size() < 1) {
            throw new IllegalArgumentException(StringDecoder.decode(41783));
        }

        AdResult result = list.get(0);
        if (result.info.isExpired()) {
            logEntry(StringDecoder.decode(41780), scene, 0, result);
            // On a subclass this dispatches to its override, which uses cacheKey instead of the
            // scene passed here.
            removeFirst(scene);
            return fetch(scene);
        }

        //Activity 已结束或销毁时移除该缓存
        boolean activityGone = false;
        try {
            Activity activity = result.adContext.activity;
            AdInfo2 adInfo = result.info;
            String platform = adInfo.platform;
            int type = adInfo.getApiAdType();
            // The activity check covers only these two platforms and these three api types. Every
            // other entry is served whatever its activity's state.
            if ((StringDecoder.decode(19574).equals(platform) || StringDecoder.decode(18443).equals(platform))
                    && (type == 11 || type == 18 || type == 32)) {
                activityGone = activity.isFinishing() || activity.isDestroyed();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
        if (activityGone) {
            logEntry(StringDecoder.decode(41781), scene, 0, result);
            removeFirst(scene);
            return fetch(scene);
        }
        logEntry(StringDecoder.decode(41782), scene, 0, result);
        return result; //先不删除
    }

    /**
     * The adInfo hash code tells apart entries with the same type, scene and platform.
     */
    public static void logEntry(String prefix, String scene, int i, AdResult result) {
        final StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(prefix).append(StringDecoder.decode(12952))
                .append(result.info.curAdType).append(StringDecoder.decode(41774))
                .append(scene).append(StringDecoder.decode(15286))
                .append(i).append(StringDecoder.decode(41775))
                .append(result.requestId).append(StringDecoder.decode(41776))
                .append(result.info.platform).append(StringDecoder.decode(823))
                .append(result.info.hashCode());
        AdLog.i(StringDecoder.decode(41777), logBuilder.toString());
    }
}
