/*
 * Comparator over kotlin Pair objects whose order comes entirely from
 * LayoutIntrinsicsKt.ydqcr77cL; a non-Pair argument throws ClassCastException.
 */
package evbelor.vfito;

import androidx.compose.ui.text.android.LayoutIntrinsicsKt;

import java.util.Comparator;

import kotlin.Pair;

public final class PairComparator implements Comparator {
    public PairComparator() {}

    @Override
    public final int compare(Object p0, Object p1) {
        return LayoutIntrinsicsKt.ydqcr77cL((Pair) p0, (Pair) p1);
    }

    public PairComparator(int i) {}
}
