package ads.cache;

/** The pause-interstitial (material) slot's cache: fills wait here per position, best score first. */
public final class ConfigHolder extends AdCacheBase {
    public static volatile ConfigHolder instance;
}
