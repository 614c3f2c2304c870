package sg.bigo.ads.api.core;

/** DefaultTrafficConfig, written from its callers in the part. */
public class DefaultTrafficConfig extends sg.bigo.ads.adinfo.TrafficConfig {
}
