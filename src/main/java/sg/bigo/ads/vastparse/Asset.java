/*
 * Holds one media file's width, height, delivery, bitrate, URL, MIME type and codec; all fields
 * are final.
 */
package sg.bigo.ads.vastparse;

import android.text.TextUtils;

import com.StringDecoder;

public final class Asset {
    final int width;
    final int height;
    private final int delivery;
    private final int bitrate;
    public final String url;
    public final String mimeType;
    public final String codec;

    public Asset(int width, int height, int delivery, int bitrate, String url, String mimeType, String codec) {
        this.width = width;
        this.height = height;
        this.delivery = delivery;
        this.bitrate = bitrate;
        this.url = url;
        this.mimeType = mimeType;
        this.codec = codec;
    }

    /**
     * Compares mimeType with one fixed constant, exactly and case-sensitively; a null mimeType
     * gives false.
     */
    public final boolean isMp4() {
        return TextUtils.equals(this.mimeType, StringDecoder.decode(32693));
    }
}
