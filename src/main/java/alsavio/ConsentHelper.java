package alsavio;

public class ConsentHelper {
    public Object running;
    public Object queue;
    public static Object instance;
}
