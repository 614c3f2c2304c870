package alsavio;

public class InitResponseHandler {
    public InitResponseHandler(alsavio.InitTaskCallback p0) {
    }
}
