/*
 * Binds the signal_rank_item layout, a LinearLayout row with one image and three texts, to typed
 * fields. inflate builds the tree and passes its root to bind. bind resolves four required
 * children in a fixed order and returns a holder, or throws a NullPointerException naming the
 * first id that is absent.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class SignalRankItemBinding implements ViewBinding {
    /**
     * The inflated root itself; bind casts it, so the layout root must be a LinearLayout.
     */
    public final LinearLayout rootLayout;

    public final ImageView iconView;

    public final TextView descText;

    public final TextView setText;

    public final TextView titleText;

    public SignalRankItemBinding(LinearLayout rootLayout, ImageView iconView, TextView descText,
            TextView setText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.descText = descText;
        this.setText = setText;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static SignalRankItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SignalRankItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only to build layout parameters. The view is added by hand when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.signal_rank_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SignalRankItemBinding bind(View rootView) {
        // A missing required child breaks out to the error below.
        int id;
        missingId: {
            // Each lookup sets id first, so the failure path below reports the id that was being
            // looked up when the block was left.
            id = R.id.iv_thumb;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.tv_des_text;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_set_text;
            TextView setText = ViewBindings.findChildViewById(rootView, id);
            if (setText == null) {
                break missingId;
            }

            id = R.id.tv_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the root is not a LinearLayout.
            return new SignalRankItemBinding((LinearLayout) rootView, iconView, descText, setText,
                    titleText);
        }
        // For example, with tv_set_text absent, the message ends in
        // com.jalrilio.duanju:id/tv_set_text after the decoded prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
    }
}
