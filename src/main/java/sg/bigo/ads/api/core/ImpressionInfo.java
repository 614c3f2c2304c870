package sg.bigo.ads.api.core;

/** ImpressionInfo, written from its callers in the part. */
public class ImpressionInfo {
    public String action;
    public int area;
    public String clickId;
    public String extra;
    public Object height;
    public Object mode;
    public Object source;
    public Object width;
    public Object x;
    public Object y;
    public int getDelay() { return 0; }
}
