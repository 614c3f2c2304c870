/*
 * Builds a close-button ImageView for the given parent, giving it an id and an icon found by
 * resource name and a size of 50dp converted to pixels. reset() first detaches the button from the
 * parent. It then queues one runnable on the parent and one on the button, and both runnables are
 * handed this overlay so they can read its shared fields.
 */
package com.belrenor.adview;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.StringDecoder;
import com.belrenor.device2.ResourceUtils;

/**
 * 父容器中的关闭按钮覆盖层。
 * <p>创建带资源 id 与图标的关闭按钮，默认尺寸为 50dp；reset() 将按钮从父容器移除后再分别向父容器和按钮投递后续布局任务。
 */
public final class CloseButtonOverlay {

    public final ViewGroup parent;
    public final ImageView closeButton;
    /**
     * The pixel value of 50dp, truncated by the int cast. At a density of 2.0 it is 100 px. It is
     * the only field here that is not final.
     */
    public int buttonSize;

    public CloseButtonOverlay(ViewGroup parent) {
        this.parent = parent;
        this.closeButton = new ImageView(parent.getContext());
        this.closeButton.setId(ResourceUtils.getResId(parent.getContext(), StringDecoder.decode(44470), StringDecoder.decode(745)));
        this.closeButton.setImageResource(ResourceUtils.getResId(parent.getContext(), StringDecoder.decode(44471), StringDecoder.decode(2964)));
        this.buttonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, parent.getResources().getDisplayMetrics());
    }

    public final void reset() {
        ImageView imageView = this.closeButton;
        if (imageView != null) {
            this.parent.removeView(imageView);
        }
        // post() does not run the task now. It queues the task on the UI thread, so it runs after
        // the removal above and after the rest of the current UI work.
        this.parent.post(new OverlayParentRunnable(this));
        this.closeButton.post(new OverlayButtonRunnable(this));
    }
}
