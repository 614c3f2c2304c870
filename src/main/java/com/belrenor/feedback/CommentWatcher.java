package com.belrenor.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The comment box: as TagClickListener does for the tags, submit is enabled while a tag is
 * selected or the comment has text.
 */
public final class CommentWatcher implements TextWatcher {
   public final FeedbackDialog dialog;

   public CommentWatcher(FeedbackDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public final void afterTextChanged(Editable s) {
      this.dialog.submitButton.setEnabled(!TextUtils.isEmpty(this.dialog.selectedTag) || !TextUtils.isEmpty(s));
   }
}
