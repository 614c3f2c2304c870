/*
 * Keeps four per-tag event counts and, after each change, saves them to AdPrefs as one delimited
 * string. load parses that string back, increment maps a tag to one counter, and reset zeroes them
 * all; EventCache reads the fields when it reports.
 */
package sg.bigo.ads.cache2;

import com.StringDecoder;

import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.prefs.AdPrefs;

public final class EventCounter {
    protected int completes;
    protected int errors;
    protected int plays;
    protected int taps;

    /**
     * Only a string that splits into exactly four parts is used; otherwise the counts stay zero. A
     * NumberFormatException in a later part leaves the parts already parsed set.
     */
    public static EventCounter load() {
        EventCounter eventCounter = new EventCounter();
        String sessionId = AdPrefs.getSessionId();
        if (!StringUtils2.isEmpty((CharSequence) sessionId)) {
            String[] split = sessionId.split(StringDecoder.decode(587));
            if (split.length == 4) {
                try {
                    eventCounter.plays = Integer.parseInt(split[0]);
                    eventCounter.taps = Integer.parseInt(split[1]);
                    eventCounter.errors = Integer.parseInt(split[2]);
                    eventCounter.completes = Integer.parseInt(split[3]);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return eventCounter;
    }

    public final void increment(String tag) {
        int index = -1;
        // Switching on hashCode and then confirming with equals picks one of four indexes; a tag
        // that matches none leaves index -1, so no counter changes, but the counts are still
        // saved.
        switch (tag.hashCode()) {
            case -1274499742:
                if (tag.equals(StringDecoder.decode(19878))) {
                    index = 0;
                }
                break;
            case 3327206:
                if (tag.equals(StringDecoder.decode(6683))) {
                    index = 1;
                }
                break;
            case 120623625:
                if (tag.equals(StringDecoder.decode(5212))) {
                    index = 2;
                }
                break;
            case 860524583:
                if (tag.equals(StringDecoder.decode(19842))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        // The index order differs from the field order: index 0 increments taps and index 1
        // increments plays.
        switch (index) {
            case 0:
                this.taps++;
                break;
            case 1:
                this.plays++;
                break;
            case 2:
                this.errors++;
                break;
            case 3:
                this.completes++;
                break;
            default:
                break;
        }
        // Writing after every increment keeps the stored string in step with memory so load can
        // recover it.
        AdPrefs.setSessionId(toString());
    }

    public final boolean isEmpty() {
        return this.plays + this.taps + this.errors + this.completes == 0;
    }

    public final void reset() {
        this.plays = 0;
        this.taps = 0;
        this.errors = 0;
        this.completes = 0;
        AdPrefs.setSessionId(toString());
    }

    @Override
    public final String toString() {
        // Produces plays, taps, errors and completes in that order, joined by the same separator
        // that load splits on, so the two methods must stay in step.
        return this.plays + StringDecoder.decode(587) + this.taps + StringDecoder.decode(587) + this.errors + StringDecoder.decode(587) + this.completes;
    }
}
