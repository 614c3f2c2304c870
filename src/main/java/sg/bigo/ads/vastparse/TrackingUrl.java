/*
 * Holds one URL with sticky, required, enabled and done flags for one tracking target; by default
 * it is enabled and not sticky.
 */
package sg.bigo.ads.vastparse;

import com.StringDecoder;

public class TrackingUrl {
    public final String url;
    public boolean sticky = false;
    public boolean required;
    public boolean enabled = true;
    public boolean done = false;

    public TrackingUrl(final String url) {
        this.url = url;
    }

    /**
     * The byte argument is never read; choosing this overload only sets sticky to true.
     */
    public TrackingUrl(final String s, final byte b) {
        this(s);
        this.sticky = true;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(StringDecoder.decode(41713));
        sb.append(this.url);
        sb.append(StringDecoder.decode(9883));
        return sb.toString();
    }
}
