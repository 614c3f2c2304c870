// Stand-in for the hjq base library (com.hjq.base.action.ResourcesAction): resource shortcuts on the owner's context.
package com.hjq.base.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public interface ResourcesAction {

    Context getContext();

    default Resources getResources() { return getContext().getResources(); }

    default String getString(int id) { return getContext().getString(id); }

    default String getString(int id, Object... formatArgs) { return getResources().getString(id, formatArgs); }

    default Drawable getDrawable(int id) { return ContextCompat.getDrawable(getContext(), id); }

    default int getColor(int id) { return ContextCompat.getColor(getContext(), id); }

    default <S> S getSystemService(Class<S> serviceClass) { return ContextCompat.getSystemService(getContext(), serviceClass); }
}
