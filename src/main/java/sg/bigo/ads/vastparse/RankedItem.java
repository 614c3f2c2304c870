/*
 * Adds an integer rank to a TrackingUrl, and its natural order sorts by rank, ascending.
 */
package sg.bigo.ads.vastparse;

import com.StringDecoder;

import helpers.text.IntAppender;

public final class RankedItem extends TrackingUrl implements Comparable {
    public final int rank;

    public RankedItem(String url, int rank) {
        super(url);
        this.rank = rank;
    }

    @Override
    public final int compareTo(Object obj) {
        // Sorts ascending by rank: ranks 0 and 5 give -5, so rank 0 comes first; an argument of
        // any other type throws ClassCastException.
        return this.rank - ((RankedItem) obj).rank;
    }

    @Override
    public final String toString() {
        return IntAppender.appendIntAndString(new StringBuilder(StringDecoder.decode(41713))
                .append(this.url)
                .append(StringDecoder.decode(41714)),
                this.rank, StringDecoder.decode(9883));
    }
}
