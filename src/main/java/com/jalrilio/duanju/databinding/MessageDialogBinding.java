/*
 * Binds R.layout.message_dialog, whose root is itself the text view. bind therefore does no child
 * lookup and stores that single view in both fields. The only failures are a null root or a root
 * of the wrong class.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class MessageDialogBinding implements ViewBinding {
    
    public final AppCompatTextView root;
    
    /**
     * Holds the same object as root, so both names refer to one view.
     */
    public final AppCompatTextView textView;
    
    public MessageDialogBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @NonNull
    public AppCompatTextView getRootLayout() {
        return root;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
    
    @NonNull
    public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Needs a non-null parent when attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.message_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static MessageDialogBinding bind(@NonNull View rootView) {
        // Runtime guard despite the @NonNull annotation; the message comes from
        // StringDecoder.decode(6808).
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode(6808));
        }
        // Throws ClassCastException when the inflated root is not an AppCompatTextView.
        AppCompatTextView textView = (AppCompatTextView) rootView;
        return new MessageDialogBinding(textView, textView);
    }
}
