package sg.bigo.ads.az;

/** DownloadTask, written from its callers in the part. */
public class DownloadTask {
    public DownloadTask() {}
    public DownloadTask(sg.bigo.ads.cache.CacheItem p0) {}
    public sg.bigo.ads.cache.CacheItem item;
    public String key;
    public String message;
    public float progress;
    public sg.bigo.ads.az.TaskState state;
    public sg.bigo.ads.az.DownloadWorker worker;
    public void setTotalSize(long p0) {}
    public void updateCachedSize(long p0) {}
}
