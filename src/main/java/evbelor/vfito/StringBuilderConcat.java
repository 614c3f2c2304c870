/*
 * Starts a new StringBuilder holding the first string and then the second; builderOf and concat
 * both just forward to appendToNew.
 */
package evbelor.vfito;

public final class StringBuilderConcat {
    public static StringBuilder appendToNew(String first, String second) {
        return new StringBuilder(first)
                .append(second);
    }

    public static StringBuilder builderOf(String first, String second) {
        return appendToNew(first, second);
    }

    public static StringBuilder concat(String first, String second) {
        return appendToNew(first, second);
    }
}
