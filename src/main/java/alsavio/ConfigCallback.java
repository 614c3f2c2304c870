package alsavio;

/**
 * Hears a slot's waterfall request: a failure with its code, or the parsed answer as five values
 * (timeout in seconds, the waterfall items, the fallback timeout, the group size, the bid items).
 */
public interface ConfigCallback {
    void onLoadFail(int code, String message);

    void onDataReady(Object... args);
}
