/*
 * Binds the login_activity layout: a LinearLayout root with a submit button, a password field, a
 * phone field, an inner body layout and three text views. inflate or inflateView creates the tree,
 * and bind looks up the seven children by id. bind stops with a NullPointerException naming the
 * first missing child, so a returned binding has no null fields. Callers then read the public
 * fields directly.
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
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.PasswordEditText;
import com.hjq.widget.view.SubmitButton;

public final class LoginActivityBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SubmitButton commitButton;
    @NonNull
    public final PasswordEditText passwordInput;
    @NonNull
    public final ClearEditText phoneInput;
    @NonNull
    public final LinearLayout bodyLayout;
    /**
     * forgetText, registerText and tipText share the type AppCompatTextView, so only their ids and
     * positions keep them apart.
     */
    @NonNull
    public final AppCompatTextView forgetText;
    @NonNull
    public final AppCompatTextView registerText;
    @NonNull
    public final AppCompatTextView tipText;

    /**
     * Seven children follow the root in a fixed order; three AppCompatTextView parameters sit in a
     * row, so swapped arguments would compile and land in the wrong fields.
     */
    public LoginActivityBinding(@NonNull LinearLayout root, @NonNull SubmitButton commitButton,
            @NonNull PasswordEditText passwordInput, @NonNull ClearEditText phoneInput,
            @NonNull LinearLayout bodyLayout, @NonNull AppCompatTextView forgetText,
            @NonNull AppCompatTextView registerText, @NonNull AppCompatTextView tipText) {
        rootView = root;
        this.commitButton = commitButton;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.bodyLayout = bodyLayout;
        this.forgetText = forgetText;
        this.registerText = registerText;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, null, false);
    }

    @NonNull
    public static LoginActivityBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // attachToRoot is always false; the parent only supplies layout params, and the attach
        // happens below through addView, so attachParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.login_activity, parent, false);
        if (attachParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivityBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, a null lookup breaks out with id still holding the id just
        // searched; that is how the error below knows which child was missing.
        missingId: {
            id = R.id.btn_login_commit;
            SubmitButton commitButton = ViewBindings.findChildViewById(rootView, id);
            if (commitButton == null) {
                break missingId;
            }

            id = R.id.et_login_password;
            PasswordEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.et_login_phone;
            ClearEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            // A child LinearLayout found by id, distinct from the root LinearLayout passed as
            // rootView.
            id = R.id.ll_login_body;
            LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.tv_login_forget;
            AppCompatTextView forgetText = ViewBindings.findChildViewById(rootView, id);
            if (forgetText == null) {
                break missingId;
            }

            id = R.id.tv_login_register;
            AppCompatTextView registerText = ViewBindings.findChildViewById(rootView, id);
            if (registerText == null) {
                break missingId;
            }

            id = R.id.tv_login_tip;
            AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here; any other root type throws ClassCastException
            // after all seven lookups have passed.
            return new LoginActivityBinding((LinearLayout) rootView, commitButton, passwordInput, phoneInput,
                    bodyLayout, forgetText, registerText, tipText);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(9305) + missingId);
    }
}
