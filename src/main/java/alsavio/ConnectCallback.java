package alsavio;

public class ConnectCallback {
    public ConnectCallback(alsavio.SignedPostCallback p0) {
    }
}
