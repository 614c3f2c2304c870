package com.bytedance.adsdk.ugeno.view.button;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.bytedance.adsdk.ugeno.view.text.TextWidget;

/**
 * UGen's button widget: a Button showing its text attribute (a text widget in a button).
 */
public class ButtonWidget extends TextWidget {

    public ButtonWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new Button(context);
    }
}
