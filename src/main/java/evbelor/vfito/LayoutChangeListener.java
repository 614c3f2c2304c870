/*
 * Forwards each layout change of the view this listener is attached to on to
 * DivBaseBinder.updateLayoutProviderVariables. In that call the seven values stored at
 * construction go first, followed by the callback's own view and its new and old bounds, so this
 * class itself makes no decisions.
 */
package evbelor.vfito;

import android.view.View;

import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.divs.DivBaseBinder;
import com.yandex.div.core.view2.divs.DivLayoutProviderVariablesHolder;

/**
 * Captures at bind time everything DivBaseBinder.updateLayoutProviderVariables needs. Every field is final, so each
 * layout change uses the values given at construction, not current ones.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * The view stored at construction. It is passed on separately from the callback's v, and the
     * two differ if this listener is added to some other view.
     */
    public final View view;
    public final DivBaseBinder binder;
    public final Div2View divView;
    public final String tag;
    public final DivLayoutProviderVariablesHolder variablesHolder;
    public final BindingContext bindingContext;
    public final String label;

    public LayoutChangeListener(View view, DivBaseBinder binder, Div2View divView, String tag,
            DivLayoutProviderVariablesHolder variablesHolder, BindingContext bindingContext, String label) {
        this.view = view;
        this.binder = binder;
        this.divView = divView;
        this.tag = tag;
        this.variablesHolder = variablesHolder;
        this.bindingContext = bindingContext;
        this.label = label;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The argument order must match the static method: the seven stored values, then v, then
        // the new left, top, right and bottom, then the four old edges.
        DivBaseBinder.updateLayoutProviderVariables(this.view, this.binder, this.divView, this.tag,
                this.variablesHolder, this.bindingContext, this.label,
                v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
