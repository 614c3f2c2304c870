package sg.bigo.ads.core.player;

/** c, written from its callers in the part. */
public interface c {
}
