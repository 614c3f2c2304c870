package sg.bigo.ads.api.core;

/** DefaultSettingsStore, written from its callers in the part. */
public class DefaultSettingsStore extends sg.bigo.ads.adinfo.SettingsStore {
}
