package sg.bigo.ads.request3;

/** ParamCallback, written from its callers in the part (a type nothing here creates: only the members called). */
public interface ParamCallback {
    void onParam(java.lang.String p0, java.lang.Object p1);
}
