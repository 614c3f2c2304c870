package ad.render;

import com.yk.e.adview.PauseInterstitialView;
import com.yk.e.object.MainParams;
import com.yk.e.pl.BaseAdPlayer;

/** The pause interstitial's video started: its material callback hears it. */
public class VideoPlayerCallback implements BaseAdPlayer.IPlayerCallback {
    public final PauseInterstitialView view;
    public final MainParams params;

    public VideoPlayerCallback(PauseInterstitialView view, MainParams params) {
        this.view = view;
        this.params = params;
    }

    @Override
    public void onPlayStart() {
        if (view.materialAdCallBack != null) view.materialAdCallBack.onVideoStart();
    }
}
