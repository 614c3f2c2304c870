package outline.helper;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.same.image.ImageLoader;

public final class ImageLoaderProvider {
    /**
     * The SDK's image loader, for the context the SDK was started with.
     */
    public static ImageLoader get() {
        return ImageLoader.getInstance(SdkController.getInstance().getContext());
    }
}
