/*
 * Binds the close icon and five text views of the pop_layout_long_drama_desc layout (actor,
 * description, director, top title and year) to final fields. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each id in the order the fields are declared. It
 * returns a binding only when every view is present, and otherwise throws a NullPointerException
 * naming the first absent id. The root must be a LinearLayout.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;

public final class PopLayoutLongDramaDescBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView actorText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView directorText;

  @NonNull
  public final TextView titleTopText;

  @NonNull
  public final TextView yearText;

  /**
   * Takes the views as they are; bind passes only non-null references, so no field of a bound
   * instance is null.
   */
  public PopLayoutLongDramaDescBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImage, @NonNull TextView actorText, @NonNull TextView descText,
      @NonNull TextView directorText, @NonNull TextView titleTopText, @NonNull TextView yearText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.actorText = actorText;
    this.descText = descText;
    this.directorText = directorText;
    this.titleTopText = titleTopText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static PopLayoutLongDramaDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static PopLayoutLongDramaDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it when asked, so bind always receives
    // the layout root itself.
    View root = inflater.inflate(R.layout.pop_layout_long_drama_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException if rootView is not a LinearLayout, or with NullPointerException
   * if any of the six children is missing.
   */
  @NonNull
  public static PopLayoutLongDramaDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Because id is set before each lookup, a break leaves it on the failing view; if tv_desc is
    // missing, for example, id holds that id and the director, title and year lookups never run.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_actor;
      TextView actorText = ViewBindings.findChildViewById(rootView, id);
      if (actorText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_director;
      TextView directorText = ViewBindings.findChildViewById(rootView, id);
      if (directorText == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      TextView titleTopText = ViewBindings.findChildViewById(rootView, id);
      if (titleTopText == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // Reached only after all six lookups found their views.
      return new PopLayoutLongDramaDescBinding((LinearLayout) rootView, closeImage, actorText,
          descText, directorText, titleTopText, yearText);
    }
    // Converts the failing id into its resource name, which is appended to the StringDecoder
    // prefix in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(9305).concat(missingId));
  }
}
