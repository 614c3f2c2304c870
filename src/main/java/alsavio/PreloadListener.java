package alsavio;

public class PreloadListener {
    public PreloadListener(String p0, String p1) {
    }
}
