// Stand-in for BidMachine's SDK (io.bidmachine, not served): the common type of its ad objects.
package io.bidmachine;

public interface IAd {
    boolean canShow();

    boolean isExpired();

    void destroy();
}
