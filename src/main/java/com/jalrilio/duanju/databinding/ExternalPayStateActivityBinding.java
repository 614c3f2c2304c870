/*
 * Binds the external_pay_state_activity layout, rooted in a NestedScrollView, to a button and
 * three text views. inflate creates the layout, optionally attaches it, and passes the root to
 * bind. bind resolves btn_got_it, tv_order_price, tv_product_name and tv_user_id in that order. It
 * returns the binding, or throws when the first of them is absent.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;

public final class ExternalPayStateActivityBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ShapeTextView btnGotIt;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvUserId;

  public ExternalPayStateActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeTextView btnGotIt, @NonNull TextView tvOrderPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.tvOrderPrice = tvOrderPrice;
    this.tvProductName = tvProductName;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalPayStateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalPayStateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.external_pay_state_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalPayStateActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. If btn_got_it exists but tv_order_price does not, the
    // break leaves id at R.id.tv_order_price, and tv_product_name and tv_user_id are never
    // searched.
    missingId: {
      id = R.id.btn_got_it;
      ShapeTextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // All four children were found. The cast requires the inflated root to be a
      // NestedScrollView, otherwise it throws ClassCastException.
      return new ExternalPayStateActivityBinding((NestedScrollView) rootView, btnGotIt,
          tvOrderPrice, tvProductName, tvUserId);
    }
    // The missing id's full resource name is appended to the string that StringDecoder.decode
    // returns for a fixed key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
