package sg.bigo.ads.wrapper;

/** WrapperInfo, written from its callers in the part. */
public class WrapperInfo {
    public WrapperInfo() {}
    public WrapperInfo(boolean p0, Object p1) { fixed = p0; text = p1 == null ? null : String.valueOf(p1); }
    public boolean fixed;
    public String text;
}
