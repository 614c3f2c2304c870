package alsavio;

public class PostCallback {
    public android.app.Activity host;
}
