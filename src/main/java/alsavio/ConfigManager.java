package alsavio;

import org.json.JSONObject;

/**
 * The SDK's switches as the server's init answer sets them: isEnabled / getBoolean read a switch
 * (1 or true is on), getDelay the debug tool's start delay in seconds.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    public JSONObject values = new JSONObject();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void update(JSONObject answer) {
        if (answer != null) values = answer;
    }

    public boolean isEnabled(String key) {
        Object v = values.opt(key);
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).intValue() == 1;
        return "1".equals(v) || "true".equals(v);
    }

    public boolean getBoolean(String key) {
        return isEnabled(key);
    }

    public String getDelay() {
        return values.optString("delay", "0");
    }
}
