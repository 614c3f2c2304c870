package sg.bigo.ads.api.core;

/** Playlist, written from its callers in the part. */
public class Playlist {
}
