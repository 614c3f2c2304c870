package sg.bigo.ads.az;

/** ExecutorHolder, written from its callers in the part. */
public class ExecutorHolder {
    public static java.util.concurrent.ExecutorService executor;
    public static void remove(sg.bigo.ads.az.DownloadWorker p0) {}
    public static void setEnabled(boolean p0) {}
}
