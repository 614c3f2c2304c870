/*
 * Click listener that forwards every clicked view to the static TabView.onTabClick and keeps no
 * state of its own.
 */
package evbelor.vfito;

import android.view.View;

import com.yandex.div.internal.widget.tabs.TabView;

public final class TabClickListener implements View.OnClickListener {
    public TabClickListener() {}

    @Override
    public final void onClick(View view) {
        TabView.onTabClick(view);
    }

    public TabClickListener(int i) {}
}
