package sg.bigo.ads.player;

/** PlayerControl, written from its callers in the part. */
public interface PlayerControl {
    int getPlayStatus();
    void play();
}
