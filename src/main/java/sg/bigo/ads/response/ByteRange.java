/*
 * Parses a range header value into start, end and total. It returns null for empty input, or when
 * the first marker or the slash separator is missing or out of order.
 */
package sg.bigo.ads.response;

import com.StringDecoder;

import sg.bigo.ads.common.utils.StringUtils2;

public final class ByteRange {

    public long start;
    private long end;
    public long total;

    private ByteRange() {
        // -1 means the total is unknown or could not be parsed.
        this.total = -1L;
    }

    public static ByteRange parse(String header) {
        if (StringUtils2.isEmpty(header)) {
            return null;
        }

        int bytesIndex = header.indexOf(StringDecoder.decode(823));
        int dashIndex = header.indexOf(StringDecoder.decode(1185));
        int slashIndex = header.indexOf(StringDecoder.decode(1152));

        // Needs both the marker and the slash, with the marker first. The dash position is checked
        // separately inside the loop.
        if (bytesIndex >= 0 && slashIndex >= 0 && bytesIndex < slashIndex) {
            ByteRange byteRange = new ByteRange();
            // The do-while(false) lets break skip start and end parsing when the dash lies outside
            // the marker-to-slash span. The total is still parsed in that case.
            do {
                if (dashIndex <= bytesIndex || dashIndex >= slashIndex) {
                    break;
                }

                try {
                    // Example: marker at 5, dash at 9, slash at 13. Start comes from characters 6
                    // to 8, end from 10 to 12, and total from 14 onward.
                    byteRange.start = Long.parseLong(header.substring(bytesIndex + 1, dashIndex));
                    byteRange.end = Long.parseLong(header.substring(dashIndex + 1, slashIndex));
                } catch (Exception ignore) {
                    // A malformed range leaves the total unparsed.
                    return byteRange;
                }

            } while (false);

            try {
                String total = header.substring(slashIndex + 1);
                // A total equal to the decoded placeholder, or one that is not a number, leaves
                // total at -1.
                if (!StringDecoder.decode(465).equals(total)) {
                    byteRange.total = Long.parseLong(total);
                }
            } catch (Exception ignore) {
            }

            return byteRange;
        }
        return null;
    }
}
