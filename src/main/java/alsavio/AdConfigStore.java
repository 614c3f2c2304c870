package alsavio;

public class AdConfigStore {
    public static alsavio.AdConfigStore getInstance(android.content.Context p0) {
        return null;
    }
    public void runTask(alsavio.RequestFailureTask p0) {
    }
    public String logTag;
    public Object apiSaveKey;
    public int elapsedMillis;
    public Object tag;
    public Object apiKey;
    public void requestApi(alsavio.ConfigLoadCallback p0) {
    }
}
