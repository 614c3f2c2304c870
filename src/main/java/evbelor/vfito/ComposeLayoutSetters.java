package evbelor.vfito;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function2;

/**
 * Applies the measure policy and density to a layout node and returns the
 * layout direction setter for the caller to apply.
 */
public final class ComposeLayoutSetters {

    /**
     * The two composers may be the same instance, and each value goes to its own composer. The
     * direction setter comes back unapplied, so layout direction stays unset until the caller
     * applies it.
     */
    public static Function2 layoutSetters(ComposeUiNode.Companion companion, Composer policyComposer,
            MeasurePolicy policy, Composer densityComposer, Density densityValue) {
        Updater.set_impl_2(policyComposer, policy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(densityComposer, densityValue, companion.getSetDensity());
        return companion.getSetLayoutDirection();
    }
}
