package sg.bigo.ads.player;

/** IoUtils, written from its callers in the part. */
public class IoUtils extends android.view.View {
    public IoUtils(android.content.Context p0) { super(p0); }
    public boolean isPlaying;
    public void pause() {}
}
