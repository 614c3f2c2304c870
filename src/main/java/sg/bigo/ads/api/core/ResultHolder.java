package sg.bigo.ads.api.core;

/** ResultHolder, written from its callers in the part. */
public class ResultHolder {
    public Object clickCount;
    public Object closeCount;
    public Object failCount;
    public Object fillCount;
    public String lastAdId;
    public String lastSlot;
    public Object requestCount;
    public sg.bigo.ads.api.core.AdResult result;
    public boolean reused;
    public Object showCount;
}
