package sg.bigo.ads.az;

/** DownloadListener2, written from its callers in the part. */
public interface DownloadListener2 {
    void onFailed(String p0, String p1, long p2);
    void onPaused(String p0);
    void onProgress(String p0);
    void onStart(String p0);
    void onSuccess(String p0);
}
