/*
 * Binds album_item, a LinearLayout row holding an icon, a check box and two text views. inflate
 * builds the row and passes its root to bind. bind looks up the four children by id in a fixed
 * order and throws a NullPointerException naming the first absent one; otherwise the constructor
 * stores them.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.StringDecoder;
import com.jalrilio.duanju.R;
import com.hjq.widget.view.ScaleImageView;

public final class AlbumItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScaleImageView icon;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView remarkText;

  public AlbumItemBinding(@NonNull LinearLayout rootView, @NonNull ScaleImageView icon,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView remarkText) {
    this.rootView = rootView;
    this.icon = icon;
    this.checkBox = checkBox;
    this.nameText = nameText;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent; attaching happens below by addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // The labeled block turns each missing view into one break that skips the constructor and
    // reaches the shared error path.
    missingId: {
      // Order is icon, check box, name, remark, so a row missing both name and remark reports only
      // tv_album_name.
      id = R.id.iv_album_icon;
      ScaleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rb_album_check;
      // The assignment to AppCompatCheckBox throws ClassCastException if the view under
      // rb_album_check is of another type.
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_album_remark;
      AppCompatTextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new AlbumItemBinding((LinearLayout) rootView, icon, checkBox, nameText, remarkText);
    }
    // id is the lookup that returned null; its resource name is appended to the decoded prefix.
    String missingId = StringDecoder.decode(9305).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
