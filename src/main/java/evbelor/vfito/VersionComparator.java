/*
 * Comparator for VersionWrapper objects whose result comes from VersionManager.ydqcr77cL, so any
 * sort using it follows that method's ordering.
 */
package evbelor.vfito;

import io.bidmachine.ads.networks.gam.VersionManager;
import io.bidmachine.ads.networks.gam.versions.VersionWrapper;

import java.util.Comparator;

public final class VersionComparator implements Comparator {
    public VersionComparator() {}

    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be VersionWrapper; anything else throws ClassCastException before
        // the comparison.
        VersionWrapper firstVersion = (VersionWrapper) first;
        VersionWrapper secondVersion = (VersionWrapper) second;
        return VersionManager.ydqcr77cL(firstVersion, secondVersion);
    }

    public VersionComparator(int i) {}
}
