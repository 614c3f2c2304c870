package alsavio;

/** Hears the SDK server's raw config answer. */
public interface ConfigListener {
    void onConfigLoaded(String response);
}
