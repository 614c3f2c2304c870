package sg.bigo.ads.api.core;

import android.content.Context;

/**
 * o: an ad whose video the player caches: its media URLs and cache flags, its load and play states,
 * and the video facts the cache finds. An AdResult.
 */
public abstract class o implements AdResult {
    /** The directory the ad's media is cached in. */
    public abstract String a(Context context);

    /** The video's size, length and MIME type, once cached. */
    public abstract void a(n metadata);

    public abstract d aC();

    /** The key the ad's load callback is kept under. */
    public abstract String aK();

    public abstract Object aL();

    /** The ad may play while its video is still caching. */
    public abstract boolean aP();

    /** The video URL. */
    public abstract String aQ();

    /** The file name the video is cached under. */
    public abstract String aR();

    /** The media is kept after use. */
    public abstract boolean aS();

    /** The media's cache entry is valid without checks. */
    public abstract boolean aT();

    /** The ad was released. */
    public abstract boolean aX();

    /** The ad's media became ready. */
    public abstract void aY();

    /** The download may be retried. */
    public abstract boolean am();

    /** The path of the ad's cached video. */
    public abstract String b(Context context);

    /** The fallback mode when caching fails (2: only if the media is kept). */
    public abstract int be();

    public abstract void c(String mimeType);

    /** The ad can play with this percent cached. */
    public abstract boolean c(long percent);

    /** Sets the cache state. */
    public abstract void h(int state);

    /** Sets the load state. */
    public abstract void i(int state);

    /** The network condition the cache policy is asked about. */
    public abstract Object w();

    /** The ad type. */
    public abstract int y();

    /** Hears whether the ad became ready with its video partly (true) or fully cached. */
    public interface d {
        void a(boolean partial);
    }
}
