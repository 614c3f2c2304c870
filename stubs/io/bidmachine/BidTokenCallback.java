// Stand-in for BidMachine's SDK (io.bidmachine, not served): the answer of BidMachine.getBidToken.
package io.bidmachine;

public interface BidTokenCallback {
    void onCollected(String token);
}
