/*
 * Routes skip, countdown, sound and dislike controls to a TopLayoutProxy, and mute to a
 * DynamicRootView template as well. init() must run first: it uses the context's external top
 * layout when one is supplied, otherwise it looks one up in the root view. An external layout sets
 * skipLocked, after which the skip, countdown, time, sound-visibility and dislike setters are
 * ignored, while mute, sound text, skip click and listener calls still pass through. Every call
 * does nothing while no top layout is set.
 */
package com.bytedance.sdk.openadsdk.component.reward.countdown;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;
import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutProxy;
import com.bytedance.sdk.openadsdk.component.reward.top.TopListener;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.bytedance.sdk.openadsdk.utils.ViewIds;

/**
 * 跳过和静音控制器
 * 封装 TopLayoutProxy 和 DynamicTemplateView 的逻辑
 */
public class RewardSkipController {
    TopLayoutProxy topLayout;
    DynamicRootView templateView;
    private final Activity activity;
    /**
     * True only when an external top layout was supplied; it then blocks most display setters.
     */
    private boolean skipLocked;
    private boolean initialized = false;
    private final RewardContext context;

    public RewardSkipController(RewardContext context) {
        this.activity = context.activity;
        this.context = context;
    }


    public void setSkipVisible(boolean visible) {
        if (skipLocked) {
            return;
        } else {
            if (topLayout != null) {
                topLayout.setShowSkip(visible);
            }
        }

    }

    public void hideSkip() {
        if (skipLocked) {
            return;
        } else {
            if (topLayout != null) {
                topLayout.setSkipInvisiable();
            }
        }

    }

    public void setSkipEnabled(boolean enable) {
        if (skipLocked) {
            return;
        } else {
            if (topLayout != null) {
                topLayout.setSkipEnable(enable);
            }
        }

    }

    /**
     * Not blocked by skipLocked, so a skip can still be triggered on an external layout.
     */
    public void performSkipClick() {
        if (topLayout != null) {
            topLayout.clickSkip();
        }
    }

    public void showCountDown() {
        if (skipLocked) {
            return;
        } else {
            if (topLayout != null) {
                topLayout.showCountDownText();
            }
        }

    }

    public void setCountdownVisible(boolean visible) {
        if (skipLocked) {
            return;
        } else {
            if (topLayout != null) {
                topLayout.setShowCountDown(visible);
            }
        }

    }

    /**
     * Mute goes to both the top layout and the template when each is present, regardless of
     * skipLocked.
     */
    public void setMuted(boolean muted) {
        if (topLayout != null) {
            topLayout.setSoundMute(muted);
        }
        if (templateView != null) {
            templateView.setSoundMute(muted);
        }
    }

    public void showSkip() {
        if (skipLocked) {
            return;
        } else {
            if (topLayout != null) {
                topLayout.showSkipButton();
            }
        }

    }

    public void setSoundVisible(boolean visible) {
        if (skipLocked) {
            return;
        } else {
            if (topLayout != null) {
                topLayout.setShowSound(visible);
            }
        }

    }

    public void init() {
        // Repeat calls keep the first layout choice.
        if (initialized) return;
        initialized = true;

        if (context.externalTopLayout != null) {
            topLayout = context.externalTopLayout;
            skipLocked = true;
        } else {
            topLayout = (TopLayoutProxy) context.rootView.findViewById(ViewIds.TOP_LAYOUT);
        }

        if (topLayout != null) {
            topLayout.bindAdModel(context.adModel);
            // With an external layout, skipLocked is already true here, so these dislike calls
            // have no effect.
            if (context.adModel.isDislikeHidden()) {
                setDislikeVisible(false);
            } else {
                setDislikeVisible(context.adModel.isShowDislike());
            }
        }
    }

    /**
     * Widens the right margin of the top layout's view found by the given id so that its right
     * edge ends at least 16dp before videoWidthIn9_16. A width of 0 or a missing layout skips the
     * adjustment.
     */
    public void adjustTopLayoutMargin(int videoWidthIn9_16) {
        if (topLayout == null || topLayout.getITopLayout() == null) {
            return;
        }
        if(videoWidthIn9_16 == 0){
            return;
        }
        View hotAreaView = topLayout.getITopLayout().findViewById(520093713);
        // Only a visible, already measured view with margin layout params is adjusted.
        if(hotAreaView == null
                || !(hotAreaView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                || hotAreaView.getWidth() <= 0 || hotAreaView.getVisibility() != View.VISIBLE){
            return;
        }

        int[] location = new int[2];
        hotAreaView.getLocationOnScreen(location);
        // location[0] is the view's left edge on screen, so the gap is the space from its right
        // edge to videoWidthIn9_16.
        int viewRightBy9_16 = location[0];
        int gap = videoWidthIn9_16 - (viewRightBy9_16 + hotAreaView.getWidth());
        // For example, a video width of 1080, a left edge of 900 and a view width of 150 give a
        // gap of 30. At 16dp = 48px, the right margin grows by 18.
        if(gap < DisplayUtils.dpToPx(activity, 16)) {
            ViewGroup.MarginLayoutParams viewMarginsLayoutParams = (ViewGroup.MarginLayoutParams) hotAreaView.getLayoutParams();
            int originalMargin = ((ViewGroup.MarginLayoutParams) hotAreaView.getLayoutParams()).rightMargin;
            viewMarginsLayoutParams.rightMargin = originalMargin + DisplayUtils.dpToPx(activity, 16) - gap;
            hotAreaView.requestLayout();
        }
    }

    public void setAdTemplate(DynamicRootView template) {
        this.templateView = template;
    }

    public void setSkipListener(TopListener listener) {
        if (topLayout != null) {
            topLayout.setListener(listener);
        }
    }

    public void setSkipText(CharSequence text) {
        if (skipLocked) {
            return;
        } else {
            if (topLayout != null) {
                topLayout.setSkipText(text);
            }
        }

    }

    /**
     * The text goes to clickSound and is not blocked by skipLocked.
     */
    public void setSoundText(String skipText) {
        if (topLayout != null) {
            topLayout.clickSound(skipText);
        }
    }

    public void setTimeText(String old, CharSequence timeStamp) {
        if (skipLocked) {
            return;
        } else {
            if (topLayout != null) {
                // String.valueOf turns a null old value into the text "null" before it is passed
                // on.
                topLayout.setTime(String.valueOf(old), timeStamp);
            }
        }

    }

    public void setDislikeVisible(boolean show) {
        if (skipLocked) {
            return;
        } else {
            if (topLayout != null) {
                topLayout.setShowDislike(show);
            }
        }

    }
}
