package alsavio;

public class ConfigLoadCallback {
    public ConfigLoadCallback(alsavio.ConfigResponseHandler p0) {
    }
}
