/*
 * Owns one AcSignalProvider view inside a container: the constructor builds it through createView
 * and attaches it, and reload forwards a decoded command to whichever view is current. When the
 * view reports its render process gone, renderListener builds a replacement and copies over the
 * old view's VPAID event listener and layout params. It then attaches the replacement, removes the
 * old view and stores the new one in view. The public listener, if set, hears of the swap before
 * the new view is created.
 */
package sg.bigo.ads.vpaid;

import android.content.Context;
import android.view.ViewGroup;

import com.StringDecoder;

import sg.bigo.ads.adview.AdRequest;
import sg.bigo.ads.adview.AdViewController;
import sg.bigo.ads.api.core.AdListener;
import sg.bigo.ads.common.utils.ViewUtils;

public final class VpaidAdView implements AdViewController {
    private AdListener adListener;
    private final AdRequest adRequest;
    private final int adType;
    /**
     * Field initializers run before the constructor body, so renderListener is already set when
     * the constructor calls createView.
     */
    private final AcSignalProvider.Companion renderListener = new AcSignalProvider.Companion() {
        // Replaces the dead view with a fresh one that keeps the old listener and layout.
        @Override // sg.bigo.ads.vpaid.AcSignalProvider.Companion
        public final void onRenderProcessGone() {
            ViewReplaceListener viewReplaceListener = VpaidAdView.this.listener;
            if (viewReplaceListener != null) {
                viewReplaceListener.onViewReplaced();
            }
            AcSignalProvider newView = VpaidAdView.this.createView();

            ViewUtils.attachView(newView, VpaidAdView.this.container, null, -1);
            // The listener and layout params are read from the old view, which is why the field is
            // reassigned only after they are copied and the old view removed.
            newView.setVPAIDEvenListener(VpaidAdView.this.view.getVPAIDEvenListener());
            newView.setLayoutParams(VpaidAdView.this.view.getLayoutParams());
            ViewUtils.removeFromParent(VpaidAdView.this.view);
            VpaidAdView.this.view = newView;
        }
    };
    private final Context context;

    final ViewGroup container;
    private final String sessionId;
    private final int height;
    private final int width;
    public ViewReplaceListener listener;
    public AcSignalProvider view;

    private final String vastUrl;

    public VpaidAdView(Context context, ViewGroup container, String sessionId, int width, int height, AdRequest adRequest, String vastUrl, int adType, AdListener adListener) {
        this.context = context;
        this.container = container;
        this.sessionId = sessionId;
        this.width = width;
        this.height = height;
        this.adRequest = adRequest;
        this.vastUrl = vastUrl;
        this.adType = adType;
        this.adListener = adListener;
        this.view = createView();
        ViewUtils.attachView(this.view, container, null, 0);
    }

    @Override // sg.bigo.ads.adview.AdViewController
    public final void reload() {
        // Because the render callback reassigns view, a reload after a replacement reaches the new
        // view.
        this.view.sendCommand(StringDecoder.decode(26427));
    }

    public final AcSignalProvider createView() {
        AcSignalProvider acSignalProvider = new AcSignalProvider(this.context, this.sessionId, this.width, this.height, this.adRequest, this.vastUrl, this.adType, this.adListener);
        acSignalProvider.setOnRenderProcessGoneListener(this.renderListener);
        return acSignalProvider;
    }

    public interface ViewReplaceListener {
        void onViewReplaced();
    }
}
