/*
 * Rather than animating, start adds a guide view once, next to the target view, aligned to its
 * right edge and vertically centred. This happens only when the target's direct parent is a
 * RelativeLayout. start is overridden without calling the base version and createAnimator returns
 * null, so no ValueAnimator runs here. The parent's child clipping is turned off so the guide view
 * may extend past the parent's bounds.
 */
package com.brilano.sdk.core.common.inner.ui.animation.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.SigL360;
import com.brilano.sdk.core.common.inner.ui.SimpleGuideToClickView;
import com.brilano.sdk.core.common.util.ResourceUtils;

/**
 * 在视图旁添加点击指引控件
 */
public final class GuideAnimator extends BaseAnimator {
    SimpleGuideToClickView guideView;
    public GuideAnimator(View v) {
        super(v);
    }

    @Override
    public synchronized void start() {
        // A missing parent, or a parent of any other type, leaves this animator without effect.
        if (view==null||view.getParent()==null||!(view.getParent() instanceof RelativeLayout)) {
            return;
        }
        final Context context = view.getContext();
        // guideView acts as an added-once flag, so repeated start calls do not add a second guide
        // view.
        if (guideView == null) {
            try {
                ViewGroup parent = (RelativeLayout) view.getParent();
                parent.setClipChildren(false);//不剪裁，否则显示不全
                guideView = new SimpleGuideToClickView(context);
                guideView.init(ResourceUtils.getIdentifier(context,SigL360.d(31776),SigL360.d(1345)),ResourceUtils.dip2px(context,1.0F),ResourceUtils.dip2px(context,3.0F),ResourceUtils.dip2px(context,6.0F), ResourceUtils.dip2px(context,6.0F));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // RelativeLayout anchors rules by id, so the ALIGN_RIGHT rule depends on the
                // target view having an id.
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, view.getId());
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                parent.addView(guideView, layoutParams);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ValueAnimator createAnimator() {
        return null;
    }

}
