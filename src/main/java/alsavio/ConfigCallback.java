package alsavio;

public interface ConfigCallback {
    void reportFailure(int p0, String p1);
    void onDataReady(Object[] p0);
    void onLoadFail(int p0, String p1);
    void onConfigLoaded(int p0, org.json.JSONArray p1, int p2, int p3, org.json.JSONArray p4);
    void onConfigLoaded(String p0);
    void onFailed(int p0, String p1);
}
