/*
 * Binds the about_activity layout. inflate builds the view tree, and bind looks up the one
 * required child, returning a holder with the root LinearLayout and the protocol text view.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class AboutActivityBinding implements ViewBinding {

    public final LinearLayout root;

    public final AppCompatTextView protocolText;

    public AboutActivityBinding(LinearLayout root, AppCompatTextView protocolText) {
        this.root = root;
        this.protocolText = protocolText;
    }

    @NonNull
    public static AboutActivityBinding bind(@NonNull View view) {
        // The lookup must succeed. If tv_protocol is absent, bind throws NullPointerException
        // whose message is a decoded prefix followed by the resource name of the missing id.
        int id = R.id.tv_protocol;
        AppCompatTextView protocolText = ViewBindings.findChildViewById(view, id);
        if (protocolText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode(9305).concat(resourceName));
        }

        // The root is cast without a check, so a layout whose root is not a LinearLayout fails
        // here with ClassCastException.
        return new AboutActivityBinding((LinearLayout) view,
                                        protocolText);
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand, so bind sees the same root
        // either way. parent must be non-null when attachToParent is true, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.about_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

}
