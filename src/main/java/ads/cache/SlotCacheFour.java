package ads.cache;

import android.app.Activity;

import com.StringDecoder;

import admodel.AdResult;

public final class SlotCacheFour extends AdCacheBase {
    public static volatile SlotCacheFour instance;
    public final String cacheKey = StringDecoder.decode(3442);

    /**
     * Double-checked locking. The volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static SlotCacheFour getInstance() {
        if (instance == null) {
            synchronized (SlotCacheFour.class) {
                if (instance == null) {
                    instance = new SlotCacheFour();
                }
            }
        }
        return instance;
    }

    /**
     * Every override discards the scene argument and uses cacheKey, so all callers share one list
     * in this cache.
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
