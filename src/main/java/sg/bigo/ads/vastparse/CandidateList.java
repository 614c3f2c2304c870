/*
 * Holds two lists of Creative entries; getPrimary returns the first non-null entry of primary, and
 * no method here reads secondary.
 */
package sg.bigo.ads.vastparse;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class CandidateList {
    public final List<Creative> primary = new ArrayList<>();
    public final List<Creative> secondary = new ArrayList<>();

    /**
     * Skips null elements; a null list, an empty list, or a list of only nulls gives null.
     */
    public static Creative firstNonNull(List<Creative> list) {
        if (list != null) {
            for (Creative item : list) {
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    public final Creative getPrimary() {
        return firstNonNull(this.primary);
    }

    public static final class Creative {
        public final String url;
        public final int width;
        public final int height;
        public final String type;
        public final String id;

        public Creative(String url, int width, int height, String type, String id) {
            this.url = url;
            this.width = width;
            this.height = height;
            this.type = type;
            this.id = id;
        }

        /**
         * False when url is null and when it is empty.
         */
        public final boolean hasUrl() {
            return !TextUtils.isEmpty(this.url);
        }

        public final boolean isVideoType() {
            // Matches either of two type constants, ignoring case; because equalsIgnoreCase is
            // called on the constant, a null type gives false instead of an error.
            return StringDecoder.decode(2406).equalsIgnoreCase(this.type) || StringDecoder.decode(2405).equalsIgnoreCase(this.type);
        }

        public final boolean isNativeType() {
            return StringDecoder.decode(19873).equalsIgnoreCase(this.type);
        }
    }
}
