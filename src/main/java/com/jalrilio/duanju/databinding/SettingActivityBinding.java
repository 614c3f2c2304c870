/*
 * Binds the settings screen layout to typed fields. inflate builds the view tree from
 * R.layout.setting_activity, optionally adds it to a parent, and hands the root to bind. bind
 * looks up nine required children by id and wraps them, with the root, in a holder whose fields
 * never change. If any child cannot be found, binding stops with a NullPointerException naming the
 * missing resource, so a caller gets either a fully filled object or none. rootLayout and
 * contentLayout both receive the same root view.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.layout.SettingBar;

public final class SettingActivityBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind stores this same LinearLayout in
     * contentLayout too.
     */
    public final LinearLayout rootLayout;

    public final LinearLayout contentLayout;

    public final SettingBar aboutBar;

    public final SettingBar agreementBar;

    public final SettingBar cacheBar;

    public final SettingBar daynightBar;

    public final SettingBar deleteBar;

    public final SettingBar exitBar;

    public final SettingBar updateBar;

    public final SettingBar versionBar;

    public final ShapeTextView newTextView;

    public SettingActivityBinding(LinearLayout rootLayout, LinearLayout contentLayout,
            SettingBar aboutBar, SettingBar agreementBar, SettingBar cacheBar,
            SettingBar daynightBar, SettingBar deleteBar, SettingBar exitBar,
            SettingBar updateBar, SettingBar versionBar, ShapeTextView newTextView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.aboutBar = aboutBar;
        this.agreementBar = agreementBar;
        this.cacheBar = cacheBar;
        this.daynightBar = daynightBar;
        this.deleteBar = deleteBar;
        this.exitBar = exitBar;
        this.updateBar = updateBar;
        this.versionBar = versionBar;
        this.newTextView = newTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters derived from a parent and
     * stays detached.
     */
    public static SettingActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout parameters from
        // the parent without adding the view. Attaching happens below, so bind always receives the
        // layout's own root. When attachToParent is true, parent must be non-null, or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.setting_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a LinearLayout that holds every child looked up below. Otherwise the
     * cast throws a ClassCastException, or the error at the end throws a NullPointerException.
     */
    public static SettingActivityBinding bind(View rootView) {
        // A missing required child breaks out to the error below.
        int id;
        missingId: {
            // The root itself serves as the content layout, so no lookup by id is done for it.
            LinearLayout itemRootView = (LinearLayout) rootView;

            // id is set before each lookup, so after a break it still holds the id that failed.
            // Lookups run in this fixed order, and only the first missing child is reported.
            id = R.id.sb_setting_about;
            SettingBar aboutBar = ViewBindings.findChildViewById(rootView, id);
            if (aboutBar == null) {
                break missingId;
            }

            id = R.id.sb_setting_agreement;
            SettingBar agreementBar = ViewBindings.findChildViewById(rootView, id);
            if (agreementBar == null) {
                break missingId;
            }

            id = R.id.sb_setting_cache;
            SettingBar cacheBar = ViewBindings.findChildViewById(rootView, id);
            if (cacheBar == null) {
                break missingId;
            }

            id = R.id.sb_setting_daynight;
            SettingBar daynightBar = ViewBindings.findChildViewById(rootView, id);
            if (daynightBar == null) {
                break missingId;
            }

            id = R.id.sb_setting_delete;
            SettingBar deleteBar = ViewBindings.findChildViewById(rootView, id);
            if (deleteBar == null) {
                break missingId;
            }

            id = R.id.sb_setting_exit;
            SettingBar exitBar = ViewBindings.findChildViewById(rootView, id);
            if (exitBar == null) {
                break missingId;
            }

            id = R.id.sb_setting_update;
            SettingBar updateBar = ViewBindings.findChildViewById(rootView, id);
            if (updateBar == null) {
                break missingId;
            }

            id = R.id.sb_setting_version;
            SettingBar versionBar = ViewBindings.findChildViewById(rootView, id);
            if (versionBar == null) {
                break missingId;
            }

            id = R.id.stv_new;
            ShapeTextView newTextView = ViewBindings.findChildViewById(rootView, id);
            if (newTextView == null) {
                break missingId;
            }

            // Only reached when all nine lookups returned non-null views.
            return new SettingActivityBinding((LinearLayout) rootView, itemRootView, aboutBar,
                    agreementBar, cacheBar, daynightBar, deleteBar, exitBar, updateBar, versionBar,
                    newTextView);
        }
        // getResourceName returns the full package:type/entry form. For example, a missing
        // sb_setting_exit gives com.jalrilio.duanju:id/sb_setting_exit, which is appended to the
        // prefix from StringDecoder.decode(9305).
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
    }
}
