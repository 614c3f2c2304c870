package com.bytedance.adsdk.ugeno.view.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.ImageLoader;
import com.bytedance.adsdk.ugeno.UgenoManager;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.sdk.component.utils.ResourceHelper;

/**
 * UGen's image widget: shows the picture its source attribute names (the same attribute as the
 * lottie widget's source). A source that resolveLocalImage maps to one of the app's drawables is
 * shown from the app; any other is loaded through the templates' image loader.
 */
public class ImageWidget extends NodeHolder {
    protected String source;

    public ImageWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new ImageView(context);
    }

    @Override
    public void setAttribute(String key, String value) {
        super.setAttribute(key, value);
        if (StringDecoder.d(568).equals(key)) {
            source = value;
        }
    }

    /** The name of the app drawable that shows the source, or null when it is loaded from its address. */
    public String resolveLocalImage(String source) {
        return null;
    }

    @Override
    public void render() {
        super.render();
        if (TextUtils.isEmpty(source)) {
            return;
        }
        ImageView imageView = (ImageView) view;
        String local = resolveLocalImage(source);
        if (local != null) {
            imageView.setImageResource(ResourceHelper.getDrawableId(context, local));
            return;
        }
        ImageLoader loader = UgenoManager.getInstance().getImageLoader();
        if (loader != null) {
            loader.loadImage(renderContext, source, imageView, imageView.getWidth(), imageView.getHeight(), null);
        }
    }

    /** Sets the picture's source, as the source attribute does; render shows it. */
    public void setSrc(String src) {
        setAttribute(StringDecoder.d(568), src);
    }
}
