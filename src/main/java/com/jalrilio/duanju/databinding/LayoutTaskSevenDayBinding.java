/*
 * Binds the layout_task_seven_day layout, whose root is a ShapeLinearLayout holding an action
 * button, a gift image, two WrapRecyclerView lists and three text views. inflate and inflateView
 * produce the view tree and delegate to bind. bind resolves each child by id in a fixed order and
 * builds the binding; the first child not found aborts with a NullPointerException naming its id.
 * rootShape and rootView are filled from the same cast root, so they refer to one object.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.layout.WrapRecyclerView;

public final class LayoutTaskSevenDayBinding implements ViewBinding {

    @NonNull
    public final ShapeLinearLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ImageView topGift;
    @NonNull
    public final ShapeLinearLayout rootShape;
    /**
     * Found under recycler_seven_day, while taskRecycler below comes from recycler_seven_day_task;
     * both have the same type, so only their ids tell them apart.
     */
    @NonNull
    public final WrapRecyclerView sevenDayRecycler;
    @NonNull
    public final WrapRecyclerView taskRecycler;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ShapeTextView tagText;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters of equal type sit close together (the two WrapRecyclerViews, and subtitleText and
     * titleText as TextViews), so a swapped argument still compiles and crosses the fields;
     * callers must keep this order.
     */
    public LayoutTaskSevenDayBinding(@NonNull ShapeLinearLayout root, @NonNull AppCompatButton actionButton,
            @NonNull ImageView topGift, @NonNull ShapeLinearLayout rootShape,
            @NonNull WrapRecyclerView sevenDayRecycler, @NonNull WrapRecyclerView taskRecycler,
            @NonNull TextView subtitleText, @NonNull ShapeTextView tagText, @NonNull TextView titleText) {
        rootView = root;
        this.actionButton = actionButton;
        this.topGift = topGift;
        this.rootShape = rootShape;
        this.sevenDayRecycler = sevenDayRecycler;
        this.taskRecycler = taskRecycler;
        this.subtitleText = subtitleText;
        this.tagText = tagText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ShapeLinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LayoutTaskSevenDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, null, false);
    }

    @NonNull
    public static LayoutTaskSevenDayBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // The root is not attached during inflation; a given parent only shapes its layout params,
        // and addView attaches it afterwards when asked, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_task_seven_day, parent, false);
        if (attachParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTaskSevenDayBinding bind(@NonNull View rootView) {
        int id;
        // Each id is set just before its lookup, so a break leaves id holding the first missing
        // child; for example, if tv_tag is absent after the five earlier lookups succeed, id
        // equals R.id.tv_tag when the block exits.
        missingId: {
            id = R.id.btn_action;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.iv_top_gift;
            ImageView topGift = ViewBindings.findChildViewById(rootView, id);
            if (topGift == null) {
                break missingId;
            }

            // The root itself is cast with no lookup; a root of another type throws
            // ClassCastException.
            ShapeLinearLayout rootShape = (ShapeLinearLayout) rootView;

            id = R.id.recycler_seven_day;
            WrapRecyclerView sevenDayRecycler = ViewBindings.findChildViewById(rootView, id);
            if (sevenDayRecycler == null) {
                break missingId;
            }

            id = R.id.recycler_seven_day_task;
            WrapRecyclerView taskRecycler = ViewBindings.findChildViewById(rootView, id);
            if (taskRecycler == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_min;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            ShapeTextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Arguments follow the constructor's order exactly; rootView is cast again here,
            // giving the same object as rootShape.
            return new LayoutTaskSevenDayBinding((ShapeLinearLayout) rootView, actionButton, topGift, rootShape,
                    sevenDayRecycler, taskRecycler, subtitleText, tagText, titleText);
        }
        // The resource name of the missing id, appended to a prefix from StringDecoder, forms the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(9305) + missingId);
    }
}
