/*
 * View binding for the hot-word item, whose whole layout is a single TextView. bind therefore only
 * null-checks and casts the root, and there are no child lookups.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.StringDecoder;
import com.jalrilio.duanju.R;

@SuppressWarnings("unchecked")
public final class ItHotWordBinding implements ViewBinding {
    @NonNull
    public final TextView root;

    @NonNull
    public TextView getRootLayout() {
        return root;
    }

    public ItHotWordBinding(@NonNull TextView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItHotWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItHotWordBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. When attachToParent is true, the parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.it_hot_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItHotWordBinding bind(@NonNull View rootView) {
        // A null root throws at once with the message from StringDecoder.decode(6808).
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode(6808));
        }

        // If the inflated root is not a TextView, this cast throws ClassCastException.
        return new ItHotWordBinding((TextView) rootView);
    }
}
