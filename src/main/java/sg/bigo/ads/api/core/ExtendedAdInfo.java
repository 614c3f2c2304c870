package sg.bigo.ads.api.core;

/** ExtendedAdInfo, written from its callers in the part. */
public class ExtendedAdInfo {
    public interface MediaSlot {
        int getDuration();
        int getPriority();
        String getUrl();
    }
}
