package alsavio;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The AdMob unit ids to preload per slot type (16 interstitial, 14 rewarded), as the SDK's
 * configuration gives them; a slot type without one answers "" and nothing is preloaded.
 */
public final class ConfigProvider {
    private static final ConfigProvider INSTANCE = new ConfigProvider();
    public final Map<Integer, String> preloadUnits = new ConcurrentHashMap<>();

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    public String getConfig(Context context, int slotType) {
        String unit = preloadUnits.get(slotType);
        return unit == null ? "" : unit;
    }
}
