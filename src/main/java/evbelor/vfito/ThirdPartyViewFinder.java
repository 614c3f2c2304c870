package evbelor.vfito;

import android.view.View;

import com.brilano.sdk.core.common.inner.ui.thirdparty.ThirdPartyBannerATView;
import com.brilano.sdk.core.common.util.ResourceUtils;

/**
 * Third-party SDK view lookup by resource name.
 */
public final class ThirdPartyViewFinder {
    public static View findViewByName(ThirdPartyBannerATView view, String key, String str) {
        // The id comes from ResourceUtils.getIdByName with the view's context. The result is null when no
        // matching child exists.
        View findViewById = view.findViewById(ResourceUtils.getIdByName(view.getContext(), key, str));
        return findViewById;
    }
}
