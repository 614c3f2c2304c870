/*
 * Cancels an SVG div image load through the LoadReference interface.
 */
package evbelor.vfito;

import com.yandex.div.core.images.LoadReference;
import com.yandex.div.svg.SvgDivImageLoader;

public final class SvgLoadCancel implements LoadReference {
    public SvgLoadCancel() {}

    @Override
    public final void cancel() {
        // The call takes no arguments, so cancel acts the same whichever instance receives it.
        SvgDivImageLoader.cancelLoad();
    }

    public SvgLoadCancel(int i) {}
}
