package sg.bigo.ads.core.player;

/** d, written from its callers in the part. */
public class d {
}
