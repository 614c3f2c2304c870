/*
 * Tears down an expand dialog's web view on dismissal and drops the dialog's view and bridge
 * references.
 */
package com.belrenor.webbridge3;

import android.content.DialogInterface;

import com.StringDecoder;

public final class DismissListener implements DialogInterface.OnDismissListener {
  public final ExpandDialog owner;
  public DismissListener(ExpandDialog owner) {
    this.owner = owner;
  }
  @Override
  public final void onDismiss(DialogInterface dialog) {
    // Blank content is loaded before the view is detached and released.
    owner.webView.loadDataWithBaseURL(null, "", StringDecoder.decode(250), StringDecoder.decode(2976), null);
    owner.container.removeView(owner.webView);
    owner.webView.release();
    owner.webView = null;
    owner.listener = null;
  }
}
