/*
 * A tracking URL that also carries a float score, made comparable so that sorting a list of them
 * orders it by ascending score.
 */
package sg.bigo.ads.vastparse;

import com.StringDecoder;

public final class ScoredUrl extends TrackingUrl implements Comparable {
    public final float score;

    public ScoredUrl(final String s, final float score) {
        super(s);
        this.score = score;
    }

    @Override
    public final int compareTo(final Object o) {
        // Widening both floats to double keeps their order; o must be a ScoredUrl, or the cast
        // throws ClassCastException.
        return Double.compare(this.score, ((ScoredUrl) o).score);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(StringDecoder.decode(41713));
        sb.append(url);
        sb.append(StringDecoder.decode(41741));
        sb.append(score);
        sb.append(StringDecoder.decode(9883));
        return sb.toString();
    }
}
