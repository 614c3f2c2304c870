package lorveno;

public class LoaderHandler {
    public LoaderHandler(lorveno.BaseAdLoader p0, android.os.Looper p1) {
    }
    public void sendMessage(android.os.Message p0) {
    }
}
