package sg.bigo.ads.api.core;

/** VideoAdInfo, written from its callers in the part: a video ad result with its playlist. */
public interface VideoAdInfo extends AdResult {
    Playlist getPlaylist();
    boolean isPlayable();

    interface Playlist {
        java.util.List<?> getItems();
        boolean isActive();
    }
}
