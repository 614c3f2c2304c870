/*
 * Gives typed access to the views of R.layout.menu_dialog. The inflate overloads build the view
 * tree and hand it to bind, which finds the list and the cancel text by id. The constructor stores
 * them in final fields so callers need no further findViewById calls. A binding is returned only
 * when both lookups succeed and the root is a LinearLayout.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.widget.view.SmartTextView;

public final class MenuDialogBinding implements ViewBinding {
    
    /**
     * Same object that getRoot and getRootLayout return.
     */
    public final LinearLayout root;
    
    /**
     * Found under R.id.rv_menu_list.
     */
    public final RecyclerView rvMenuList;
    
    /**
     * Found under R.id.tv_menu_cancel.
     */
    public final SmartTextView tvMenuCancel;
    
    public MenuDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMenuList, @NonNull SmartTextView tvMenuCancel) {
        this.root = rootView;
        this.rvMenuList = rvMenuList;
        this.tvMenuCancel = tvMenuCancel;
    }

    /**
     * Same object as getRoot, but typed as LinearLayout so callers need no cast.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
    
    @NonNull
    public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView separately lets the parent supply layout params
        // while attachment stays under attachToParent; when attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.menu_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static MenuDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so breaking out leaves id naming the first
        // missing view; e.g. if the list is found but the cancel text is not, id is
        // R.id.tv_menu_cancel.
        missingId: {
            id = R.id.rv_menu_list;
            RecyclerView rvMenuList = ViewBindings.findChildViewById(rootView, id);
            if (rvMenuList == null) {
                break missingId;
            }
            id = R.id.tv_menu_cancel;
            SmartTextView tvMenuCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuCancel == null) {
                break missingId;
            }
            // Throws ClassCastException when the root view is not a LinearLayout.
            return new MenuDialogBinding((LinearLayout) rootView, rvMenuList, tvMenuCancel);
        }
        // getResourceName gives the full package:type/entry name, which is appended to the text
        // from StringDecoder.decode(9305).
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
    }
}
