// Stand-in for BidMachine's SDK (io.bidmachine, not served): the start callback BidMachine.initialize answers.
package io.bidmachine;

public interface InitializationCallback {
    void onInitialized();
}
