package alsavio;

public interface SdkInitCallback {
    void onResponse(Object[] p0);
    void onComplete(Object[] p0);
}
