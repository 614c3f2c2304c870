package common.util;

public final class ReportKeyBuilder {
    /**
     * The item id, the separator and the collection id: 12, "_" and 3 give "12_3".
     */
    public static String buildKey(int id, String separator, int collectionId) {
        return new StringBuilder().append(id).append(separator).append(collectionId).toString();
    }
}
