package sg.bigo.ads.common.utils;

/** HeaderSource, written from its callers in the part. */
public class HeaderSource<T> {
    public java.util.List<String> get(java.lang.String p0) { return null; }
    public void putAll(java.util.Map<java.lang.String,java.util.List<java.lang.String>> p0) {}
    public void remove(java.lang.String p0) {}
}
