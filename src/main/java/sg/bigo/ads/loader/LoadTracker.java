package sg.bigo.ads.loader;

import java.util.Map;

/** LoadTracker, written from its callers in the part. */
public class LoadTracker {
    public Object getCachedAdCount() { return null; }
    public Map<String, String> getExtras() { return null; }
    public Object getMode() { return null; }
    public Object getQueuePriority() { return null; }
    public Object getRetryCount() { return null; }
    public Object getStage() { return null; }
    public Object getTimeout() { return null; }
    public String getUrl() { return null; }
    public boolean isPreload() { return false; }
    public static class Step {
        public Object getDuration() { return null; }
        public Object getIndex() { return null; }
    }
}
