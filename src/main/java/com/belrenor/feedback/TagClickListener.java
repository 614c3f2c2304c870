/*
 * Keeps at most one tag selected across the dialog's nine tag views, restyling the old and new
 * views and storing the choice in the dialog's selectedTag and selectedView. A click on the
 * selected tag clears it, and a click on another tag moves the selection. After every click the
 * submit button is enabled only if a tag is chosen or the comment box has text.
 */
package com.belrenor.feedback;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.SigL360;
import com.belrenor.device2.ResourceUtils;

public final class TagClickListener implements View.OnClickListener {
   public final FeedbackDialog dialog;

   public TagClickListener(FeedbackDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      if (view instanceof TextView) {
         TextView textView = (TextView)view;
         // Each tag view must carry a non-null view tag; its string form is the value later sent
         // as the reason.
         String tag = textView.getTag().toString();
         // Selected views get one color and background and unselected ones another; both resources
         // are resolved at click time from the clicked view's context.
         if (TextUtils.isEmpty(this.dialog.selectedTag)) {
            this.dialog.selectedTag = tag;
            this.dialog.selectedView = textView;
            this.dialog.selectedView.setTextColor(Color.parseColor(SigL360.decode(16906)));
            this.dialog.selectedView.setBackgroundResource(ResourceUtils.getResId(textView.getContext(), SigL360.decode(16905), SigL360.decode(2964)));
         } else if (TextUtils.equals(this.dialog.selectedTag, tag)) {
            // Clicking the selected tag again clears the selection
            if (this.dialog.selectedView != null) {
               this.dialog.selectedView.setTextColor(Color.parseColor(SigL360.decode(16908)));
               this.dialog.selectedView.setBackgroundResource(ResourceUtils.getResId(textView.getContext(), SigL360.decode(16907), SigL360.decode(2964)));
            }

            this.dialog.selectedTag = "";
            this.dialog.selectedView = null;
         } else {
            if (this.dialog.selectedView != null) {
               this.dialog.selectedView.setTextColor(Color.parseColor(SigL360.decode(16908)));
               this.dialog.selectedView.setBackgroundResource(ResourceUtils.getResId(textView.getContext(), SigL360.decode(16907), SigL360.decode(2964)));
            }

            this.dialog.selectedTag = tag;
            this.dialog.selectedView = textView;
            this.dialog.selectedView.setTextColor(Color.parseColor(SigL360.decode(16906)));
            this.dialog.selectedView.setBackgroundResource(ResourceUtils.getResId(textView.getContext(), SigL360.decode(16905), SigL360.decode(2964)));
         }

         // Example: clearing the only tag while the comment is empty disables submit; the same
         // click with comment text leaves it enabled.
         if (TextUtils.isEmpty(this.dialog.selectedTag) && TextUtils.isEmpty(this.dialog.commentInput.getText().toString())) {
            this.dialog.submitButton.setEnabled(false);
         } else {
            this.dialog.submitButton.setEnabled(true);
         }
      }

   }
}
