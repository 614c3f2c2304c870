// Stand-in for InMobi's SDK (com.inmobi.media.ads.nativeAd, not served): the views of a native ad
// that the app registers for tracking.
package com.inmobi.media.ads.nativeAd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class InMobiNativeViewData {
    private final ViewGroup parent;
    private final List<View> views = new ArrayList<>();

    private InMobiNativeViewData(ViewGroup parent) {
        this.parent = parent;
    }

    public static class Builder {
        private final InMobiNativeViewData data;

        public Builder(ViewGroup parent) {
            data = new InMobiNativeViewData(parent);
        }

        public Builder setIconView(ImageView view) {
            data.views.add(view);
            return this;
        }

        public Builder setTitleView(View view) {
            data.views.add(view);
            return this;
        }

        public Builder setDescriptionView(View view) {
            data.views.add(view);
            return this;
        }

        public Builder setCTAView(View view) {
            data.views.add(view);
            return this;
        }

        public Builder setExtraViews(List<View> views) {
            data.views.addAll(views);
            return this;
        }

        public InMobiNativeViewData build() {
            return data;
        }
    }
}
