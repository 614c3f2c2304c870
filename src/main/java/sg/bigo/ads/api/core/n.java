package sg.bigo.ads.api.core;

/** n: the facts of a cached video: width, height, duration (ms), total length and the files kept. */
public class n {
    public int a;
    public int b;
    public long c;
    public long d;
    public int e;
}
