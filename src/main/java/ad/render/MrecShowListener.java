package ad.render;

import com.yk.e.object.ThirdAdLifeListener;

/** Destroys the TopOn native ad that the renderer shows once its page is destroyed. */
public class MrecShowListener extends ThirdAdLifeListener {
    public final NativeAdRenderer renderer;

    public MrecShowListener(NativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onDestroy() {
        if (renderer.nativeAd != null) renderer.nativeAd.destory();
    }
}
