package sg.bigo.ads.loader;

/** GroupAdInfo, written from its callers in the part: a request for a group of ads. */
public abstract class GroupAdInfo extends sg.bigo.ads.api.AdInfo2 {
    public abstract Integer getAdCount();
}
