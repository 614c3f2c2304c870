package shared.util;

public final class ScopeKeys {
    /**
     * The key that the job registry files a scope's jobs under: the scope's name.
     */
    public static String of(String name) {
        return name;
    }
}
