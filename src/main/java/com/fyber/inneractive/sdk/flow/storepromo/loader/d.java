package com.fyber.inneractive.sdk.flow.storepromo.loader;

import com.fyber.inneractive.sdk.flow.storepromo.model.FileSizeLabel;
import com.fyber.inneractive.sdk.flow.storepromo.model.PromoModel;
import com.fyber.inneractive.sdk.flow.storepromo.model.ResourceAsset;
import com.fyber.inneractive.sdk.flow.storepromo.model.ResourceType;
import com.fyber.inneractive.sdk.model.vast.v;

/**
 * Builds the promo page of its host (a) from the host's model: the template with each placeholder of
 * i replaced by the app's texts and the downloaded resources (screenshots in index order). The
 * placeholders are hidden strings, so which token takes which value is this build's reading.
 */
public final class d {
    public final f a;

    public d(f host) {
        this.a = host;
    }

    /** The page, or null when the model has no template. */
    public final String a() {
        PromoModel model = this.a.b_3;
        if (model == null || model.template == null) {
            return null;
        }
        v ad = model.ad;
        StringBuilder icons = new StringBuilder();
        StringBuilder screenshots = new StringBuilder();
        StringBuilder ratingIcons = new StringBuilder();
        StringBuilder videos = new StringBuilder();
        for (ResourceAsset asset : model.a) {
            StringBuilder target = asset.type == ResourceType.ICON ? icons : asset.type == ResourceType.SCREENSHOT ? screenshots
                    : asset.type == ResourceType.RATING_ICON ? ratingIcons : videos;
            target.append(asset.body);
        }
        String html = model.template;
        html = fill(html, i.a, ad.b);
        html = fill(html, i.c, ad.i);
        if (ad.h != null) {
            html = fill(html, i.e, ad.h.b);
            html = fill(html, i.g, ad.h.a);
            html = fill(html, i.i, new FileSizeLabel(ad.b, null, ad.h.c).sizeLabel);
        }
        html = fill(html, i.k, icons.toString());
        html = fill(html, i.m, screenshots.toString());
        html = fill(html, i.o, ratingIcons.toString());
        html = fill(html, i.q, videos.toString());
        return html;
    }

    private static String fill(String html, String placeholder, String value) {
        return html.replace(placeholder, value == null ? "" : value);
    }
}
