/*
 * Gives typed access to the views of R.layout.menu_item: a text view and a second view found under
 * R.id.v_menu_line, both under a FrameLayout root. inflate builds the tree and delegates to bind.
 * bind looks each child up by id and either returns a filled binding or throws naming the first id
 * it could not find.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class MenuItemBinding implements ViewBinding {
    
    public final FrameLayout root;
    
    /**
     * Found under R.id.tv_menu_text.
     */
    public final AppCompatTextView tvMenuText;
    
    /**
     * Found under R.id.v_menu_line; typed only as View.
     */
    public final View vMenuLine;
    
    public MenuItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvMenuText, @NonNull View vMenuLine) {
        this.root = rootView;
        this.tvMenuText = tvMenuText;
        this.vMenuLine = vMenuLine;
    }

    /**
     * Returns the root already typed as FrameLayout.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return root;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
    
    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; it gets the view through addView, and only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static MenuItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the id that came back
        // null; e.g. a missing text view reports R.id.tv_menu_text and the line is never searched.
        missingId: {
            id = R.id.tv_menu_text;
            AppCompatTextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuText == null) {
                break missingId;
            }
            id = R.id.v_menu_line;
            View vMenuLine = ViewBindings.findChildViewById(rootView, id);
            if (vMenuLine == null) {
                break missingId;
            }
            // Throws ClassCastException when the root view is not a FrameLayout.
            return new MenuItemBinding((FrameLayout) rootView, tvMenuText, vMenuLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the text from StringDecoder.decode(9305) followed by the missing view's
        // resource name.
        throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
    }
}
