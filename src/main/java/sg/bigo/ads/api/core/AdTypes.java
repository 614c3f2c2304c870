package sg.bigo.ads.api.core;

/** AdTypes, written from its callers in the part. */
public class AdTypes {
    public static boolean isTemplateType(java.lang.Object p0) { return false; }
}
