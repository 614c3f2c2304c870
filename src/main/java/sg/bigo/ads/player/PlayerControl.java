package sg.bigo.ads.player;

/** PlayerControl, written from its callers in the part. */
public class PlayerControl {
    public int getPlayStatus() { return 0; }
    public void play() {}
}
