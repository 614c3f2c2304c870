package sg.bigo.ads.core.player;

/** VolumeListener, written from its callers in the part. */
public interface VolumeListener {
}
