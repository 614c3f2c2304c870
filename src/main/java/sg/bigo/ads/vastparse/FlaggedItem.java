/*
 * Adds one boolean flag to a TrackingUrl; TrackingReader.getProgressTrackers sets it to true for
 * one event's URLs and false for another's.
 */
package sg.bigo.ads.vastparse;

import com.StringDecoder;

import evbelor.vfito.BuilderAppender;

public final class FlaggedItem extends TrackingUrl {
    /**
     * The field is not final, so the flag can change after construction.
     */
    public boolean primary;

    public FlaggedItem(String url, boolean primary) {
        super(url);
        this.primary = primary;
    }

    @Override
    public final String toString() {
        return BuilderAppender.appendBoolAndString(new StringBuilder(StringDecoder.decode(41713))
                .append(this.url)
                .append(StringDecoder.decode(41720)),
                this.primary, StringDecoder.decode(9883));
    }
}
