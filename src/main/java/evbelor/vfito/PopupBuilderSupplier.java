/*
 * Function0 whose invoke returns BasePopupWindow.Builder.newListenerList() on each call. The int
 * constructor ignores its argument.
 */
package evbelor.vfito;

import com.hjq.base.BasePopupWindow;

import kotlin.jvm.functions.Function0;

public final class PopupBuilderSupplier implements Function0 {

    public PopupBuilderSupplier() {}

    @Override
    public final Object invoke() {
        return BasePopupWindow.Builder.newListenerList();
    }

    public PopupBuilderSupplier(int i) {}
}
