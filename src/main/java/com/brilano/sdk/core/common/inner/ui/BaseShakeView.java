package com.brilano.sdk.core.common.inner.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brilano.sdk.core.common.config2.AdMeta;

/**
 * The base of the shake prompts (ShakeThumbView): a vertical LinearLayout whose subclass builds
 * its views when it is made (buildLayout), with the prompt's icon and its own text. The ad's
 * settings (AdMeta) hold no prompt text, so setShakeSetting leaves shakeText unset and the
 * subclass shows the style's default text.
 */
public abstract class BaseShakeView extends LinearLayout {
    protected ImageView iconImageView;
    protected String shakeText;

    public BaseShakeView(Context context) {
        super(context);
        buildLayout();
    }

    public BaseShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildLayout();
    }

    public BaseShakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildLayout();
    }

    public BaseShakeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        buildLayout();
    }

    public abstract void buildLayout();

    public void setShakeSetting(AdMeta adBean, int shakeStyle) {
    }
}
