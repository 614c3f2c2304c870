package sg.bigo.ads.request3;

/** ParamCallback, written from its callers in the part. */
public class ParamCallback {
    public void onParam(java.lang.String p0, java.lang.Object p1) {}
}
