/*
 * View binding for the input dialog layout. Its root view is itself the RegexEditText, so bind
 * does no child lookups and exposes that one view as both root and editText.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.widget.view.RegexEditText;

@SuppressWarnings("unchecked")
public final class InputDialogBinding implements ViewBinding {
    @NonNull
    public final RegexEditText root;

    @NonNull
    public final RegexEditText editText;

    @NonNull
    public RegexEditText getRootLayout() {
        return root;
    }

    public InputDialogBinding(@NonNull RegexEditText root, @NonNull RegexEditText editText) {
        this.root = root;
        this.editText = editText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; when attachToParent is true, the parent
        // must be non-null because addView is then called on it.
        View root = inflater.inflate(R.layout.input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputDialogBinding bind(@NonNull View rootView) {
        // This explicit check throws a NullPointerException with the message from
        // StringDecoder.decode(6808) before the cast runs.
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode(6808));
        }
        // root and editText end up as the same object. If the layout root is not a RegexEditText,
        // this cast throws ClassCastException.
        RegexEditText editText = (RegexEditText) rootView;
        return new InputDialogBinding((RegexEditText) rootView, editText);
    }
}
