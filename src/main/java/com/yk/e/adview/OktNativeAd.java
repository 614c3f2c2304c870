/*
 * Packages a loaded native ad's text, image and view assets into one immutable object, filled in
 * through the nested Builder and copied over once by the constructor. The raw ad object from the
 * ad network travels along as a plain Object. destroy() releases that object when it is a Google
 * Mobile Ads or com.facebook.ads NativeAd, and marks the wrapper as destroyed.
 */
package com.yk.e.adview;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

public class OktNativeAd {
    public final String title;
    public final String body;
    public final String callToAction;
    public final String advertiser;
    public final Drawable iconDrawable;
    public final View starRating;
    public final View optionsView;
    public final View mediaView;
    public final String networkName;
    /**
     * Kept as Object so no field or signature needs either SDK's type. destroy() finds the real
     * type at runtime, and callers of getNetworkNativeAd() must cast it themselves.
     */
    public final Object networkNativeAd;
    public final String iconImageUrl;
    public final String domain;
    public final String warning;
    /**
     * This is the only mutable field. It starts false, and destroy() sets it to true before
     * releasing anything. Since the field is public, other code can also set it directly.
     */
    public boolean destroyed;

    /**
     * Each field is copied from the builder once, and any setter that was never called leaves its
     * field null. The builder's iconImgUrl becomes iconImageUrl here.
     */
    public OktNativeAd(OktNativeAd.Builder builder) {
        this.title = builder.title;
        this.body = builder.body;
        this.callToAction = builder.callToAction;
        this.advertiser = builder.advertiser;
        this.iconDrawable = builder.iconDrawable;
        this.starRating = builder.starRating;
        this.optionsView = builder.optionsView;
        this.mediaView = builder.mediaView;
        this.networkName = builder.networkName;
        this.networkNativeAd = builder.networkNativeAd;
        this.iconImageUrl = builder.iconImgUrl;
        this.domain = builder.domain;
        this.warning = builder.warning;
    }

    /**
     * Calls after the first return at once. The flag is set before the release calls, so a release
     * that throws still counts as done and is never retried.
     */
    public void destroy() {
        if (destroyed) return;
        destroyed = true;

        // The type checks are inside the try blocks: either SDK may be missing at runtime
        try {
            // If this SDK is absent, the instanceof check itself can throw an Error such as
            // NoClassDefFoundError. Catching Throwable absorbs that as well as any failure inside
            // destroy().
            if (networkNativeAd instanceof NativeAd) {
                ((NativeAd) networkNativeAd).destroy();
            }
        } catch (Throwable e) {
            //ignore
        }

        // This separate try block means a failure in the first block does not skip this check. An
        // object that is neither type is left as it is.
        try {
            if (networkNativeAd instanceof com.facebook.ads.NativeAd) {
                ((com.facebook.ads.NativeAd) networkNativeAd).destroy();
            }
        } catch (Throwable e) {
            //ignore
        }
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getDomain() {
        return domain;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public View getMediaView() {
        return mediaView;
    }

    public String getNetworkName() {
        return networkName;
    }

    public Object getNetworkNativeAd() {
        return networkNativeAd;
    }

    public View getOptionsView() {
        return optionsView;
    }

    public View getStarRating() {
        return starRating;
    }

    public String getTitle() {
        return title;
    }

    public String getWarning() {
        return warning;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Each setter only stores its value and returns this for chaining, with no validation. Each
     * call to build() makes a new OktNativeAd that holds the same references.
     */
    public static class Builder {
        private String title;
        private String body;
        private String callToAction;
        private String advertiser;
        private Drawable iconDrawable;
        private View starRating;
        private View optionsView;
        private View mediaView;
        private String networkName;
        private Object networkNativeAd;
        private String iconImgUrl;
        private String domain;
        private String warning;

        public OktNativeAd build() {
            return new OktNativeAd(this);
        }

        public Builder setAdvertiser(String advertiser) {
            this.advertiser = advertiser;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setIconDrawable(Drawable iconDrawable) {
            this.iconDrawable = iconDrawable;
            return this;
        }

        /**
         * The value is stored in iconImgUrl, which the constructor reads for iconImageUrl.
         */
        public Builder setIconImageUrl(String iconUrl) {
            this.iconImgUrl = iconUrl;
            return this;
        }

        public Builder setMediaView(View mediaView) {
            this.mediaView = mediaView;
            return this;
        }

        public Builder setNetworkName(String networkName) {
            this.networkName = networkName;
            return this;
        }

        /**
         * Only the two SDK NativeAd types are released by destroy(). Any other object is stored
         * and returned but is never cleaned up.
         */
        public Builder setNetworkNativeAd(Object networkNativeAd) {
            this.networkNativeAd = networkNativeAd;
            return this;
        }

        public Builder setOptionsView(View optionsView) {
            this.optionsView = optionsView;
            return this;
        }

        public Builder setStarRating(View starRating) {
            this.starRating = starRating;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setWarning(String warning) {
            this.warning = warning;
            return this;
        }
    }
}
