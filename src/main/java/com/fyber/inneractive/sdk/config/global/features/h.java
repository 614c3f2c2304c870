package com.fyber.inneractive.sdk.config.global.features;

/** The FMP end card feature; a(name, default) reads one of its texts. Its key is a hidden string the tree lacks, so it reads its rule providers only. */
public final class h extends BaseFeature {
    public h() {
        super(null);
    }

    public String a(String name, String defaultValue) {
        return getString(name, defaultValue);
    }

    @Override
    public final BaseFeature copy() {
        h feature = new h();
        super.copyTo(feature);
        return feature;
    }
}
