package sg.bigo.ads.net;

/** DataSource2, written from its callers in the part. */
public interface DataSource2 {
    void close();
    boolean isReady();
    int read(byte[] p0, long p1);
    long size();
}
