package sg.bigo.ads.loader;

/** GroupAdInfo, written from its callers in the part. */
public class GroupAdInfo extends sg.bigo.ads.api.AdInfo2 {
    public Integer getAdCount() { return null; }
}
