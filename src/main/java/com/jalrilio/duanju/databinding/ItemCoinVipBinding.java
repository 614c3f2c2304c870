/*
 * View binding for a VIP package item. inflate expands item_coin_vip, and bind exposes the root
 * ShapeRelativeLayout both as root and as container. It then resolves six children in order: time,
 * tv_1080, free, original price, price and title. A missing child stops the lookups and triggers a
 * NullPointerException naming that id's resource, so the binding is built only when all six exist.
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
public final class ItemCoinVipBinding implements ViewBinding {
    @NonNull
    public final ShapeRelativeLayout root;

    @NonNull
    public final ShapeTextView timeText;

    @NonNull
    public final TextView vip1080Text;

    @NonNull
    public final TextView freeText;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final ShapeRelativeLayout container;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public ShapeRelativeLayout getRootLayout() {
        return root;
    }

    /**
     * container is the second parameter, after root and before the texts, which differs from the
     * field order, so callers must keep this sequence.
     */
    public ItemCoinVipBinding(@NonNull ShapeRelativeLayout root, @NonNull ShapeRelativeLayout container,
                               @NonNull ShapeTextView timeText,
                               @NonNull TextView vip1080Text, @NonNull TextView freeText, @NonNull TextView originalPriceText,
                               @NonNull TextView priceText,
                               @NonNull TextView titleText) {
        this.root = root;
        this.timeText = timeText;
        this.vip1080Text = vip1080Text;
        this.freeText = freeText;
        this.originalPriceText = originalPriceText;
        this.container = container;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemCoinVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCoinVipBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation leaves attaching to the explicit addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_coin_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCoinVipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is the root cast directly. A root that is not a ShapeRelativeLayout
            // throws ClassCastException before any lookup.
            ShapeRelativeLayout container = (ShapeRelativeLayout) rootView;

            id = R.id.stv_time;
            ShapeTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // vip1080Text is bound to tv_1080. If it is missing, id is tv_1080 when the loop
            // breaks, and that name appears in the message.
            id = R.id.tv_1080;
            TextView vip1080Text = ViewBindings.findChildViewById(rootView, id);
            if (vip1080Text == null) {
                break missingId;
            }

            id = R.id.tv_free;
            TextView freeText = ViewBindings.findChildViewById(rootView, id);
            if (freeText == null) {
                break missingId;
            }

            id = R.id.tv_original_price;
            TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (originalPriceText == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // This is the last lookup, so a missing tv_title is reported only after the five
            // earlier views have resolved.
            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null. rootView serves as both root
            // and container.
            return new ItemCoinVipBinding((ShapeRelativeLayout) rootView, container, timeText, vip1080Text,
                    freeText, originalPriceText, priceText, titleText);
        }
        // The message is the text from StringDecoder.decode(9305) followed by the resource name of
        // the id that failed first.
        String missingId = StringDecoder.decode(9305).concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
