// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.nativeads, not served): the app's views a
// native ad is bound to.
package com.yandex.mobile.ads.nativeads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAdViewBinder {
    final View root;
    final List<View> views;

    private NativeAdViewBinder(View root, List<View> views) {
        this.root = root;
        this.views = views;
    }

    public static class Builder {
        private final View root;
        private final List<View> views = new ArrayList<>();

        public Builder(View root) {
            this.root = root;
        }

        public Builder setTitleView(View view) {
            views.add(view);
            return this;
        }

        public Builder setBodyView(View view) {
            views.add(view);
            return this;
        }

        public Builder setCallToActionView(View view) {
            views.add(view);
            return this;
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(root, views);
        }
    }
}
