package ad.render;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yk.ads.util.ScreenUtil;

import sg.bigo.ads.api.NativeAd;

/** Renders a Bigo native ad as a banner view: its texts at the size fitted to the config's ratio. */
public class BigoNativeRenderer {
    public final NativeAd nativeAd;
    public View view;

    public BigoNativeRenderer(Activity activity, NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void render(Activity activity, int adWidth, int adHeight, int width, int height) {
        view = textView(activity, adWidth, adHeight, width, height,
                nativeAd.getTitle(), nativeAd.getDescription(), nativeAd.getCallToAction());
    }

    /** A view of the ad's texts; an unset side follows the media ratio, and the width fits the screen. */
    public static View textView(Activity activity, int adWidth, int adHeight, int width, int height, String... texts) {
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        if (width <= 0) width = height > 0 ? height * adWidth / adHeight : screenWidth;
        if (width > screenWidth) width = screenWidth;
        if (height <= 0) height = width * adHeight / adWidth;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String text : texts) {
            TextView textView = new TextView(activity);
            textView.setText(text);
            layout.addView(textView);
        }
        layout.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return layout;
    }
}
