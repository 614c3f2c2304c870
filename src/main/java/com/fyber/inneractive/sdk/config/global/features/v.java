package com.fyber.inneractive.sdk.config.global.features;

/** The ad units' remote numbers. Its key is a hidden string the tree lacks, so it reads its rule providers only. */
public final class v extends BaseFeature implements i {
    public v() {
        super(null);
    }

    @Override
    public Integer a(String name) {
        return getInt(name);
    }

    @Override
    public final BaseFeature copy() {
        v feature = new v();
        super.copyTo(feature);
        return feature;
    }
}
