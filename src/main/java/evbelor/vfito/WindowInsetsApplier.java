/*
 * Handles window insets for a view by delegating to ad0.onApplyWindowInsets and returning the
 * insets it yields.
 */
package evbelor.vfito;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsApplier implements OnApplyWindowInsetsListener {

    public WindowInsetsApplier() {}

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {

        // Whatever ad0 returns, consumed or not, is handed back unchanged.
        return com.yandex.mobile.ads.impl.ad0.onApplyWindowInsets(view, insets);
    }

    public WindowInsetsApplier(int i) {}
}
