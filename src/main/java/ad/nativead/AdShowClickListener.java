/*
 * Passes a render-side show-and-click event to the loader's callback: the impression is reported
 * at once with ad info built from the loader's ad data, and the click report is handed to
 * loader.postAction.
 */
package ad.nativead;

import alsavio.AdUtils;
import ad.render.AdShowCallback;

public final class AdShowClickListener implements AdShowCallback {
    public final WorldNativeAdLoader loader;

    ////////////////////////////////////////////////
    public AdShowClickListener(WorldNativeAdLoader loader) {
        this.loader = loader;
    }

    public void onAdShowAndClick() {
        loader.callback.onAdShow(AdUtils.toAdInfo(null, loader.adData));
        loader.postAction(() -> {
            // The posted action checks callback again before it reports the click.
            if (loader.callback != null) {
                loader.callback.onAdClick();
            }
        });
    }
}
