package com.kwai.network.core;

import java.io.InputStream;
import java.util.Locale;

/**
 * Opens the raw stream of an image URI for the image loader; StreamFetcher is the implementation
 * that the SDK's loader config installs. Written from StreamFetcher's calls.
 */
public interface ImageFetcher {
    InputStream fetch(String imageUri, Object extra);

    /**
     * The URI schemes an image can come from. StreamFetcher picks its branch by the ordinal:
     * 0/1 remote, 2 file, 3 content provider, 4 asset, 5 raw resource id.
     */
    enum Scheme {
        HTTP("http"),
        HTTPS("https"),
        FILE("file"),
        CONTENT("content"),
        ASSET("assets"),
        RESOURCE("drawable"),
        UNKNOWN("");

        private final String prefix;

        Scheme(String scheme) {
            this.prefix = scheme + "://";
        }

        /** The scheme that the URI starts with (case-insensitive), or UNKNOWN. */
        public static Scheme fromUrl(String uri) {
            if (uri != null) {
                for (Scheme scheme : values()) {
                    if (scheme != UNKNOWN && uri.toLowerCase(Locale.US).startsWith(scheme.prefix)) {
                        return scheme;
                    }
                }
            }
            return UNKNOWN;
        }

        /** The URI without this scheme's prefix: a file path, an asset path or a resource id. */
        public String resolve(String uri) {
            if (fromUrl(uri) != this) {
                throw new IllegalArgumentException(uri);
            }
            return uri.substring(prefix.length());
        }
    }
}
