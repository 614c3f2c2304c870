// Stand-in for the hjq base library (com.hjq.base.action.AnimAction): window animation styles for dialogs.
package com.hjq.base.action;

import com.hjq.base.R;

public interface AnimAction {

    /** Keep the theme's animation (a dialog picks one from its gravity). */
    int ANIM_DEFAULT = -1;
    int ANIM_EMPTY = 0;
    int ANIM_SCALE = R.style.ScaleAnimStyle;
    int ANIM_TOAST = android.R.style.Animation_Toast;
    int ANIM_TOP = R.style.TopAnimStyle;
    int ANIM_BOTTOM = R.style.BottomAnimStyle;
}
