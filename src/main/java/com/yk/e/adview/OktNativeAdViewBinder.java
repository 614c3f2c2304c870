package com.yk.e.adview;

/**
 * The layout of a custom native ad and the ids of its parts. An id of 0 or below means the part is
 * not bound.
 */
public class OktNativeAdViewBinder {
    public final int layoutResourceId;
    public final int titleTextViewId;
    public final int bodyTextViewId;
    public final int advertiserTextViewId;
    public final int iconImageViewId;
    public final int mediaViewGroupId;
    public final int optionsContentViewGroupId;
    public final int starRatingContentViewGroupId;
    public final int closeImageViewId;
    public final int ctaButtonId;
    public final int adDomainTextViewId;
    public final int adFromTextViewId;
    public final int adWarningTextViewId;

    private OktNativeAdViewBinder(Builder builder) {
        layoutResourceId = builder.layoutResourceId;
        titleTextViewId = builder.titleTextViewId;
        bodyTextViewId = builder.bodyTextViewId;
        advertiserTextViewId = builder.advertiserTextViewId;
        iconImageViewId = builder.iconImageViewId;
        mediaViewGroupId = builder.mediaViewGroupId;
        optionsContentViewGroupId = builder.optionsContentViewGroupId;
        starRatingContentViewGroupId = builder.starRatingContentViewGroupId;
        closeImageViewId = builder.closeImageViewId;
        ctaButtonId = builder.ctaButtonId;
        adDomainTextViewId = builder.adDomainTextViewId;
        adFromTextViewId = builder.adFromTextViewId;
        adWarningTextViewId = builder.adWarningTextViewId;
    }

    public static class Builder {
        private final int layoutResourceId;
        private int titleTextViewId = -1;
        private int bodyTextViewId = -1;
        private int advertiserTextViewId = -1;
        private int iconImageViewId = -1;
        private int mediaViewGroupId = -1;
        private int optionsContentViewGroupId = -1;
        private int starRatingContentViewGroupId = -1;
        private int closeImageViewId = -1;
        private int ctaButtonId = -1;
        private int adDomainTextViewId = -1;
        private int adFromTextViewId = -1;
        private int adWarningTextViewId = -1;

        public Builder(int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
        }

        public Builder setTitleTextViewId(int id) { titleTextViewId = id; return this; }

        public Builder setBodyTextViewId(int id) { bodyTextViewId = id; return this; }

        public Builder setAdvertiserTextViewId(int id) { advertiserTextViewId = id; return this; }

        public Builder setIconImageViewId(int id) { iconImageViewId = id; return this; }

        public Builder setMediaContentViewGroupId(int id) { mediaViewGroupId = id; return this; }

        public Builder setOptionsContentViewGroupId(int id) { optionsContentViewGroupId = id; return this; }

        public Builder setStarRatingContentViewGroupId(int id) { starRatingContentViewGroupId = id; return this; }

        public Builder setCloseImageViewId(int id) { closeImageViewId = id; return this; }

        public Builder setCallToActionTextViewId(int id) { ctaButtonId = id; return this; }

        public Builder setAdDomainTextViewId(int id) { adDomainTextViewId = id; return this; }

        public Builder setAdFromTextViewId(int id) { adFromTextViewId = id; return this; }

        public Builder setAdWarningTextViewId(int id) { adWarningTextViewId = id; return this; }

        public OktNativeAdViewBinder build() {
            return new OktNativeAdViewBinder(this);
        }
    }
}
