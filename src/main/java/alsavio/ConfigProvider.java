package alsavio;

public class ConfigProvider {
    public static String getInstance() {
        return null;
    }
}
