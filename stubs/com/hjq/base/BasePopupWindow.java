// Stand-in for the hjq base library (com.hjq.base.BasePopupWindow): a PopupWindow; its Builder holds the
// listener list that an outlined helper creates through Builder.newListenerList().
package com.hjq.base;

import android.content.Context;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }

    public static class Builder {

        /** A new, empty listener list. */
        public static List<Object> newListenerList() {
            return new ArrayList<>();
        }
    }
}
