/*
 * Sets the front and back icons of a shake view. Both icons use the view's icon bitmap when one
 * exists; otherwise both fall back to the same drawable, looked up by resource name. Each icon
 * view is handled only if it is non-null, so either one may be absent.
 */
package com.belrenor.adview;

import android.content.Context;
import android.widget.ImageView;

import com.StringDecoder;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.sdk.basead.ui.BaseShakeView;

/**
 * 摇一摇图标设置任务。
 * <p>为摇一摇视图的两个图标设置图片：已有位图时使用该位图，否则使用默认资源图标。
 *
 * @see com.belrenor.sdk.basead.ui.BaseShakeView
 */
public final class ShakeImageUpdater implements Runnable {

    public final BaseShakeView shakeView;

    public ShakeImageUpdater(BaseShakeView shakeView) {
        this.shakeView = shakeView;
    }

    @Override
    public final void run() {
        if (this.shakeView.iconView != null) {
            if (this.shakeView.iconBitmap != null) {
                this.shakeView.iconView.setImageBitmap(this.shakeView.iconBitmap);
            } else {
                ImageView imageView = this.shakeView.iconView;
                Context context = this.shakeView.getContext();
                // The resource id is looked up by name on every run. Both branches use the same
                // name and type, so the two icons always match.
                String resourceType = StringDecoder.decode(2964);
                imageView.setImageResource(ResourceUtils.getResId(context, StringDecoder.decode(44472), resourceType));
            }
        }
        if (this.shakeView.iconViewBack != null) {
            if (this.shakeView.iconBitmap != null) {
                this.shakeView.iconViewBack.setImageBitmap(this.shakeView.iconBitmap);
            } else {
                ImageView imageView2 = this.shakeView.iconViewBack;
                Context context2 = this.shakeView.getContext();
                String resourceType2 = StringDecoder.decode(2964);
                imageView2.setImageResource(ResourceUtils.getResId(context2, StringDecoder.decode(44472), resourceType2));
            }
        }
    }
}
