/*
 * View binding for the log-word item, whose layout is a single TextView. bind does no child
 * lookups. It exposes that one view twice, as root and as text, so either field can be used to set
 * the displayed string.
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
public final class ItLogWordBinding implements ViewBinding {
    @NonNull
    public final TextView root;

    @NonNull
    public final TextView text;

    @NonNull
    public TextView getRootLayout() {
        return root;
    }

    public ItLogWordBinding(@NonNull TextView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItLogWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItLogWordBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach; attaching is done explicitly below, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.it_log_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItLogWordBinding bind(@NonNull View rootView) {
        // A null root throws at once with the message from StringDecoder.decode(6808), before
        // either cast runs.
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode(6808));
        }
        // text is the root itself, not a child; both fields point to the same TextView, and a root
        // of any other type throws ClassCastException.
        TextView textView = (TextView) rootView;

        return new ItLogWordBinding((TextView) rootView, textView);
    }
}
