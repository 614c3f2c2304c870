/*
 * View binding for a navigation item. inflate builds the tree from home_navigation_item, then bind
 * looks up the icon and title children by id and wraps them, with the root LinearLayout, in an
 * object whose fields never change. If either child is missing, bind throws a NullPointerException
 * whose message names that id's resource.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;

@SuppressWarnings("unchecked")
public final class HomeNavigationItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ShapeTextView title;

    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    public HomeNavigationItemBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView icon,
                                      @NonNull ShapeTextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static HomeNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply only layout params. Attaching is
        // done explicitly afterwards, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.home_navigation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeNavigationItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block runs the lookups in order, and the first null breaks out with id
        // still holding that view's id. For example, if the icon is found but the title is not, id
        // is tv_home_navigation_title when the message is built.
        missingId: {
            id = R.id.iv_home_navigation_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_home_navigation_title;
            ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This cast requires the layout's top-level view to be a LinearLayout; any other type
            // throws ClassCastException.
            return new HomeNavigationItemBinding((LinearLayout) rootView, icon, title);
        }
        // The message is the text from StringDecoder.decode(9305) followed by the full resource
        // name of the missing id.
        String missingId = StringDecoder.decode(9305).concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
