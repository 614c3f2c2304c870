package ads.cache;

public class ConfigHolder {
    public static Object instance;
}
