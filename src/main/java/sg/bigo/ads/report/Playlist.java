package sg.bigo.ads.report;

/** Playlist, written from its callers in the part. */
public class Playlist {
}
