/*
 * Holds typed references to the views of the native custom layout, a LinearLayout root with text
 * views, image views, frame containers and an inner linear layout. Callers get an instance from
 * inflate, which builds the tree from R.layout.view_layout_native_custom and hands it to bind, or
 * by passing an already inflated root to bind directly. bind resolves each child by resource id in
 * a fixed order and throws a NullPointerException naming the first id it cannot find. A binding
 * that is returned therefore has all thirteen child references non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

/**
 * Every field is final and assigned once in the constructor, so an instance stays tied to one
 * inflated tree; inflating the layout again needs a new binding.
 */
public final class ViewLayoutNativeCustomBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so passing a root of any other view type fails with
   * a ClassCastException before the constructor runs.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView advertiserTextView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final TextView ctaButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final ImageView mainAlNativeImClose;

  @NonNull
  public final LinearLayout mainApplovinNativeContentLy;

  @NonNull
  public final TextView nativeAdDomain;

  @NonNull
  public final TextView nativeAdFrom;

  @NonNull
  public final TextView nativeAdWarning;

  @NonNull
  public final FrameLayout optionsView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Parameters come in the order bind finds the views, which differs from the field order because
   * the close image and content layout come before the media container; the assignments below
   * match arguments to fields by name, not by position.
   */
  public ViewLayoutNativeCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView advertiserTextView, @NonNull TextView bodyTextView,
      @NonNull TextView ctaButton, @NonNull ImageView iconImageView,
      @NonNull ImageView mainAlNativeImClose, @NonNull LinearLayout mainApplovinNativeContentLy,
      @NonNull FrameLayout mediaViewContainer, @NonNull TextView nativeAdDomain,
      @NonNull TextView nativeAdFrom, @NonNull TextView nativeAdWarning,
      @NonNull FrameLayout optionsView, @NonNull TextView textView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.advertiserTextView = advertiserTextView;
    this.bodyTextView = bodyTextView;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.mediaViewContainer = mediaViewContainer;
    this.mainAlNativeImClose = mainAlNativeImClose;
    this.mainApplovinNativeContentLy = mainApplovinNativeContentLy;
    this.nativeAdDomain = nativeAdDomain;
    this.nativeAdFrom = nativeAdFrom;
    this.nativeAdWarning = nativeAdWarning;
    this.optionsView = optionsView;
    this.textView = textView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout so callers can use its layout
   * methods without casting.
   */
  @NonNull
  public LinearLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutNativeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets default layout params and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutNativeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while leaving the attach step to the check below; when attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_layout_native_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so an attached tree is still checked for
    // every required child.
    return bind(root);
  }

  @NonNull
  public static ViewLayoutNativeCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id being
    // searched for, while success returns from inside it, so the code after the block runs only on
    // failure.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest one; if body_text_view and cta_button are both missing, the break happens at
      // body_text_view and that name is reported.
      id = R.id.advertiser_text_view;
      TextView advertiserTextView = ViewBindings.findChildViewById(rootView, id);
      if (advertiserTextView == null) {
        break missingId;
      }

      id = R.id.body_text_view;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.cta_button;
      TextView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.main_al_native_im_close;
      ImageView mainAlNativeImClose = ViewBindings.findChildViewById(rootView, id);
      if (mainAlNativeImClose == null) {
        break missingId;
      }

      id = R.id.main_applovin_native_content_ly;
      LinearLayout mainApplovinNativeContentLy = ViewBindings.findChildViewById(rootView, id);
      if (mainApplovinNativeContentLy == null) {
        break missingId;
      }

      id = R.id.media_view_container;
      FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_domain;
      TextView nativeAdDomain = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDomain == null) {
        break missingId;
      }

      id = R.id.native_ad_from;
      TextView nativeAdFrom = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrom == null) {
        break missingId;
      }

      id = R.id.native_ad_warning;
      TextView nativeAdWarning = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdWarning == null) {
        break missingId;
      }

      id = R.id.options_view;
      FrameLayout optionsView = ViewBindings.findChildViewById(rootView, id);
      if (optionsView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ViewLayoutNativeCustomBinding((LinearLayout) rootView, advertiserTextView,
          bodyTextView, ctaButton, iconImageView, mainAlNativeImClose, mainApplovinNativeContentLy,
          mediaViewContainer, nativeAdDomain, nativeAdFrom, nativeAdWarning, optionsView, textView,
          titleTextView);
    }
    // Turns the numeric id left from the failed lookup into its full resource name, then appends
    // it to the message prefix returned by StringDecoder before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
