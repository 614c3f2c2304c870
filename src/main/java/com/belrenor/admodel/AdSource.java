package com.belrenor.admodel;

/** The landing entry of the SDK config: a title (shown as its name), template info and a landing URL. */
public final class AdSource {
    public String name;
    public String templateInfo;
    public String landingUrl;

    public final void setTitle(String title) {
        this.name = title;
    }

    public final void setTemplateInfo(String templateInfo) {
        this.templateInfo = templateInfo;
    }

    public final void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }
}
