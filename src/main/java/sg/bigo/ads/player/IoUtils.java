package sg.bigo.ads.player;

/** IoUtils, written from its callers in the part: a player view that plays and pauses. */
public class IoUtils extends android.view.View implements PlayerControl {
    public IoUtils(android.content.Context p0) { super(p0); }
    public boolean isPlaying;
    public void pause() { isPlaying = false; }
    public void play() { isPlaying = true; }
    /** 1 while playing, 3 once paused. */
    public int getPlayStatus() { return isPlaying ? 1 : 3; }
}
