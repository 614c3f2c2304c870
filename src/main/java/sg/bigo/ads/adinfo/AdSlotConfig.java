package sg.bigo.ads.adinfo;

/** AdSlotConfig, written from its callers in the part (a type nothing here creates: only the members called). */
public interface AdSlotConfig {
    Integer getAdType();
    Object getAppKey();
    String getExtra();
    Object getPlacement();
    String getSlotId();
    boolean shouldAttachToken();
}
