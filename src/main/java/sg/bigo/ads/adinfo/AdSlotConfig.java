package sg.bigo.ads.adinfo;

/** AdSlotConfig, written from its callers in the part. */
public class AdSlotConfig {
    public Integer getAdType() { return null; }
    public Object getAppKey() { return null; }
    public String getExtra() { return null; }
    public Object getPlacement() { return null; }
    public String getSlotId() { return null; }
    public boolean shouldAttachToken() { return false; }
}
