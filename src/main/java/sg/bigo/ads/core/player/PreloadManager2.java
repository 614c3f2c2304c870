package sg.bigo.ads.core.player;

/** PreloadManager2, written from its callers in the part. */
public class PreloadManager2 {
    public sg.bigo.ads.stream.StreamCache getCache() { return null; }
    public static sg.bigo.ads.core.player.PreloadManager2 getInstance() { return null; }
}
