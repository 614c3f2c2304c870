package alsavio;

public class LogUploader {
    public static alsavio.LogUploader getInstance() {
        return null;
    }
    public Object uploadLog(android.app.Activity p0, String p1, String p2, String p3, String p4, String p5, alsavio.LoggingCallback p6) {
        return null;
    }
}
