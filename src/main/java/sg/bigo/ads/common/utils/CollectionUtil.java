package sg.bigo.ads.common.utils;

/** CollectionUtil, written from its callers in the part. */
public class CollectionUtil {
    public static <E> E firstOrNull(java.util.List<E> p0) { return p0 == null || p0.isEmpty() ? null : p0.get(0); }
    public static boolean isEmpty(Object p0) { return p0 == null || (p0 instanceof java.util.Collection && ((java.util.Collection<?>) p0).isEmpty()) || (p0 instanceof java.util.Map && ((java.util.Map<?, ?>) p0).isEmpty()) || (p0 instanceof Object[] && ((Object[]) p0).length == 0); }
    public static <E> E pickFirst(E[] p0) { return p0 == null || p0.length == 0 ? null : p0[0]; }
}
