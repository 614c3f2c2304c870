package com.bytedance.adsdk.ugeno.view.text;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.adsdk.ugeno.util.ParseUtils;

/**
 * UGen's text widget: a TextView showing its text attribute inside its paddings (dp). Text set
 * once the view is made is shown at once (setText); a subclass may show it in its own form.
 * The tree holds no key for these attributes, so their names here are this class's own plain
 * ones.
 */
public class TextWidget extends NodeHolder {
    static final String TEXT = "text";
    static final String PADDING = "padding";
    static final String PADDING_LEFT = "paddingLeft";
    static final String PADDING_RIGHT = "paddingRight";

    protected String text;
    protected float padding;
    protected float paddingLeft;
    protected float paddingRight;
    protected boolean hasPaddingLeft;
    protected boolean hasPaddingRight;

    public TextWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new TextView(context);
    }

    @Override
    public void setAttribute(String key, String value) {
        super.setAttribute(key, value);
        if (TEXT.equals(key)) {
            if (view != null) {
                setText(value);
            } else {
                text = value;
            }
        } else if (PADDING.equals(key)) {
            padding = DensityUtils.dpToPx(context, ParseUtils.parseFloat(value, 0));
        } else if (PADDING_LEFT.equals(key)) {
            paddingLeft = DensityUtils.dpToPx(context, ParseUtils.parseFloat(value, 0));
            hasPaddingLeft = true;
        } else if (PADDING_RIGHT.equals(key)) {
            paddingRight = DensityUtils.dpToPx(context, ParseUtils.parseFloat(value, 0));
            hasPaddingRight = true;
        }
    }

    @Override
    public void render() {
        super.render();
        int p = (int) padding;
        view.setPadding(hasPaddingLeft ? (int) paddingLeft : p, p, hasPaddingRight ? (int) paddingRight : p, p);
        ((TextView) view).setText(text);
    }

    /** Shows the text given. */
    public void setText(String value) {
        text = value;
        ((TextView) view).setText(value);
    }

    /** Gives the view the width given, in px. */
    public void setWidth(int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        view.setLayoutParams(params);
    }
}
