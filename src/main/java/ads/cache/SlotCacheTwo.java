package ads.cache;

import android.app.Activity;

import com.StringDecoder;

import admodel.AdResult;

public final class SlotCacheTwo extends AdCacheBase {
    public static volatile SlotCacheTwo instance;
    public final String cacheKey = StringDecoder.decode(59783);

    /**
     * Every override discards the scene argument and uses cacheKey, so all callers share one list.
     */
    @Override
    public final synchronized void add(Activity activity, String scene, AdResult result) {
        super.add(activity, cacheKey, result);
    }

    @Override
    public final synchronized int size(String scene) {
        return super.size(cacheKey);
    }

    @Override
    public final synchronized void remove(AdResult result, String scene) {
        super.remove(result, cacheKey);
    }

    @Override
    public final synchronized void removeFirst(String scene) {
        super.removeFirst(cacheKey);
    }

    @Override
    public final synchronized AdResult poll(String scene) {
        return super.poll(cacheKey);
    }
}
