/*
 * Parses ad display fields from JSON: six strings, a trailing extra text and two URL arrays.
 * Strings default to empty when their keys are missing. The constructor builds each array only
 * when its JSON array exists and has at least one entry, so it leaves imageUrls and iconUrls
 * either null or non-empty.
 */
package sg.bigo.ads.response2;

import com.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.bigo.ads.api.core.AdPayload;

public final class TrackingInfo implements AdPayload.Tracking {
    /**
     * These fields are package-private and not final, so classes in this package can change them
     * after parsing.
     */
    String title;
    String subtitle;
    String[] imageUrls;
    String clickUrl;
    String landingUrl;
    String coverUrl;
    String[] iconUrls;
    String videoUrl;
    String extraText;

    public TrackingInfo(JSONObject json) {
        title = json.optString(StringDecoder.decode(4836));
        subtitle = json.optString(StringDecoder.decode(4631));
        coverUrl = json.optString(StringDecoder.decode(8679));
        videoUrl = json.optString(StringDecoder.decode(94340));
        landingUrl = json.optString(StringDecoder.decode(94341));
        clickUrl = json.optString(StringDecoder.decode(4837));

        JSONArray imageArray = json.optJSONArray(StringDecoder.decode(94342));
        if (imageArray != null && imageArray.length() > 0) {
            imageUrls = new String[imageArray.length()];
            for (int i = 0; i < imageArray.length(); i++) {
                // optString turns non-string entries into text and gives an empty string where no
                // value exists, so the array keeps the JSON array's length.
                imageUrls[i] = imageArray.optString(i);
            }
        }

        JSONArray iconArray = json.optJSONArray(StringDecoder.decode(4633));
        if (iconArray != null && iconArray.length() > 0) {
            iconUrls = new String[iconArray.length()];
            for (int i = 0; i < iconArray.length(); i++) {
                iconUrls[i] = iconArray.optString(i);
            }
        }

        extraText = json.optString(StringDecoder.decode(53));
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getSubtitle() {
        return subtitle;
    }

    @Override
    public final String getClickUrl() {
        return clickUrl;
    }

    @Override
    public final String[] getImageUrls() {
        return imageUrls;
    }

    @Override
    public final String[] getIconUrls() {
        return iconUrls;
    }

    @Override
    public final String getExtraText() {
        return extraText;
    }

    // The first icon, for callers that show one.
    public final String getIconUrl() {
        // When the constructor fills iconUrls, it always has at least one entry, so index 0 is in
        // range.
        return iconUrls != null ? iconUrls[0] : null;
    }
}
