package sg.bigo.ads.loader;

import java.util.Map;

/** LoadTracker, written from its callers in the part: the state of a load that the fill reports describe. */
public interface LoadTracker {
    int getCachedAdCount();
    Map<String, String> getExtras();
    int getMode();
    int getQueuePriority();
    int getRetryCount();
    int getStage();
    long getTimeout();
    String getUrl();
    boolean isPreload();

    interface Step {
        long getDuration();
        int getIndex();
    }
}
