package sg.bigo.ads.adinfo;

/** PlacementConfig: a placement's config values by key, as the splash layouts read them. */
public interface PlacementConfig {
    int getInt(String key);
}
