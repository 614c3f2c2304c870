package alsavio;

public class AlsaVioReporter {
    public static Object report(Object p0, String p1, String p2, String p3, Object p4) {
        return null;
    }
}
