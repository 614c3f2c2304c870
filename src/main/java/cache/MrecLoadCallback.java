package cache;

/** One ad unit of the debug tool's answer: its unit id (url) and the label its section shows. */
public class MrecLoadCallback {
    public final String url;
    public final String text;

    public MrecLoadCallback(String url, String text) {
        this.url = url;
        this.text = text;
    }
}
