package sg.bigo.ads.nativead;

/** CoreAdInfo, written from its callers in the part. */
public class CoreAdInfo extends sg.bigo.ads.api.core.CoreAdInfo {
}
