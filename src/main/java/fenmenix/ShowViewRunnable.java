/*
 * Runnable that makes the close image visible. closeImageView must already be set by show(), or
 * run() throws a NullPointerException.
 */
package fenmenix;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
    public final FenmeNixView adView;

    public ShowViewRunnable(FenmeNixView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        this.adView.closeImageView.setVisibility(View.VISIBLE);
    }
}
