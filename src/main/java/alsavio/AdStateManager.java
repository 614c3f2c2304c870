package alsavio;

public class AdStateManager {
    public static Object getInstance(android.app.Activity p0) {
        return null;
    }
    public static Object getInstance(com.yk.e.activity.DebugToolActivity p0) {
        return null;
    }
}
