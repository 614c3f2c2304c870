package sg.bigo.ads.common.utils;

/** CollectionUtils, written from its callers in the part. */
public class CollectionUtils {
    public static boolean isEmpty(Object p0) { return p0 == null || (p0 instanceof java.util.Collection && ((java.util.Collection<?>) p0).isEmpty()) || (p0 instanceof java.util.Map && ((java.util.Map<?, ?>) p0).isEmpty()) || (p0 instanceof Object[] && ((Object[]) p0).length == 0); }
}
