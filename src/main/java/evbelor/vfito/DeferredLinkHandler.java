/*
 * Receives Facebook deferred app link data and passes it to the splash activity's static logging
 * method.
 */
package evbelor.vfito;

import com.facebook.applinks.AppLinkData;
import com.jalrilio.duanju.ui.activity.SplashActivity;

public final class DeferredLinkHandler implements AppLinkData.CompletionHandler {
    public DeferredLinkHandler() {}

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        // The data is passed as it arrives, including when Facebook found no deferred link.
        SplashActivity.logDeferredDeepLink(appLinkData);
    }

    public DeferredLinkHandler(int i) {}
}
