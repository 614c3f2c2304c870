/*
 * View binding for the invite screen. inflate expands invite_activity, and bind resolves seven
 * child views by id: the invite button, the QR code frame and image, the info text, the
 * invited-count text and two rules texts. It then wraps them with the root LinearLayout. Lookups
 * run in a fixed order and stop at the first missing view, whose resource name goes into the
 * thrown NullPointerException, so a partly filled binding is never returned.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;

@SuppressWarnings("unchecked")
public final class InviteActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatButton inviteButton;

    @NonNull
    public final FrameLayout qrCodeLayout;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final ShapeTextView invitedNumText;

    @NonNull
    public final TextView rulesText;

    @NonNull
    public final TextView rulesTopText;

    /**
     * Returns the same object as getRoot, but typed as LinearLayout so callers need no cast.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    public InviteActivityBinding(@NonNull LinearLayout root, @NonNull AppCompatButton inviteButton,
                                  @NonNull FrameLayout qrCodeLayout, @NonNull ImageView qrCodeImage, @NonNull TextView infoText,
                                  @NonNull ShapeTextView invitedNumText, @NonNull TextView rulesText,
                                  @NonNull TextView rulesTopText) {
        this.root = root;
        this.inviteButton = inviteButton;
        this.qrCodeLayout = qrCodeLayout;
        this.qrCodeImage = qrCodeImage;
        this.infoText = infoText;
        this.invitedNumText = invitedNumText;
        this.rulesText = rulesText;
        this.rulesTopText = rulesTopText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. When attachToParent is true,
        // the parent must be non-null for the explicit addView.
        View root = inflater.inflate(R.layout.invite_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteActivityBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, after a break, it names the missing view.
        // For example, if tv_info is absent, apb_invite, flQRCode and iv_qrcode resolve first and
        // the message ends with tv_info's resource name.
        missingId: {
            id = R.id.apb_invite;
            AppCompatButton inviteButton = ViewBindings.findChildViewById(rootView, id);
            if (inviteButton == null) {
                break missingId;
            }

            id = R.id.flQRCode;
            FrameLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeLayout == null) {
                break missingId;
            }

            id = R.id.iv_qrcode;
            ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeImage == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.tv_invited_num;
            // findChildViewById returns its result as the declared type, so a view of another
            // class under tv_invited_num throws ClassCastException here, not a null break.
            ShapeTextView invitedNumText = ViewBindings.findChildViewById(rootView, id);
            if (invitedNumText == null) {
                break missingId;
            }

            id = R.id.tv_ruls;
            TextView rulesText = ViewBindings.findChildViewById(rootView, id);
            if (rulesText == null) {
                break missingId;
            }

            id = R.id.tv_ruls_top;
            // This is the last lookup, so a missing tv_ruls_top is reported only after all six
            // earlier views have resolved.
            TextView rulesTopText = ViewBindings.findChildViewById(rootView, id);
            if (rulesTopText == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null. The root must be a
            // LinearLayout, or the cast throws.
            return new InviteActivityBinding((LinearLayout) rootView, inviteButton, qrCodeLayout,
                    qrCodeImage, infoText, invitedNumText, rulesText, rulesTopText);
        }
        // The message is the text from StringDecoder.decode(9305) plus the full resource name held
        // in id at the point of the break.
        String missingId = StringDecoder.decode(9305).concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
