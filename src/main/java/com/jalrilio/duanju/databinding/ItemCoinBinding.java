/*
 * View binding for a coin package item. inflate expands item_coin, and bind takes the root
 * ShapeRelativeLayout, which is exposed both as root and as container. bind then looks up four
 * children in order: time, coin, bonus coin and price. The first missing child stops the lookups
 * and is reported in a NullPointerException carrying its resource name.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

@SuppressWarnings("unchecked")
public final class ItemCoinBinding implements ViewBinding {
    @NonNull
    public final ShapeRelativeLayout root;

    @NonNull
    public final ShapeTextView timeText;

    @NonNull
    public final TextView coinText;

    @NonNull
    public final TextView giveCoinText;

    @NonNull
    public final ShapeRelativeLayout container;

    @NonNull
    public final TextView priceText;

    @NonNull
    public ShapeRelativeLayout getRootLayout() {
        return root;
    }

    /**
     * The parameter order is root, container, then the texts, unlike the field order, so container
     * must be passed second.
     */
    public ItemCoinBinding(@NonNull ShapeRelativeLayout root, @NonNull ShapeRelativeLayout container,
                            @NonNull ShapeTextView timeText, @NonNull TextView coinText, @NonNull TextView giveCoinText,
                            @NonNull TextView priceText) {
        this.root = root;
        this.timeText = timeText;
        this.coinText = coinText;
        this.giveCoinText = giveCoinText;
        this.container = container;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCoinBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. A true attachToParent needs a non-null parent
        // for the addView below.
        View root = inflater.inflate(R.layout.item_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCoinBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // container is the root view itself. The cast runs before any lookup, so a root of
            // another type throws ClassCastException before any id is checked.
            ShapeRelativeLayout container = (ShapeRelativeLayout) rootView;

            // id is set before each lookup so that, after a break, it identifies the missing view.
            // For example, if tv_give_coin is absent, stv_time and tv_coin resolve first and id
            // ends as tv_give_coin.
            id = R.id.stv_time;
            ShapeTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            TextView coinText = ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.tv_give_coin;
            TextView giveCoinText = ViewBindings.findChildViewById(rootView, id);
            if (giveCoinText == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. rootView is passed both as root and as
            // container.
            return new ItemCoinBinding((ShapeRelativeLayout) rootView, container, timeText, coinText,
                    giveCoinText, priceText);
        }
        // The message is the text from StringDecoder.decode(9305) followed by the resource name of
        // the first missing id.
        String missingId = StringDecoder.decode(9305).concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
