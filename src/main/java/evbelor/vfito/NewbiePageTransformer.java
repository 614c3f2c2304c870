/*
 * Forwards each ViewPager2 page view and its position to NewbieRecommendDialog.applyPageTransform.
 */
package evbelor.vfito;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.jalrilio.duanju.ui.home.dialog.NewbieRecommendDialog;

public final class NewbiePageTransformer implements ViewPager2.PageTransformer {

    public NewbiePageTransformer() {}

    @Override
    public final void transformPage(View view, float position) {

        // Position is relative to the current page: 0 when centred, -1 or 1 when one page off.
        NewbieRecommendDialog.applyPageTransform(view, position);
    }

    public NewbiePageTransformer(int i) {}
}
