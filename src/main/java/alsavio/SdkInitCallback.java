package alsavio;

/** Hears that a step before a signed post finished, with the JSON body to sign and send. */
public interface SdkInitCallback {
    void onResponse(Object... args);
}
