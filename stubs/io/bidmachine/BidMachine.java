// Stand-in for BidMachine's SDK entry (io.bidmachine.BidMachine, not served): the ad-quality SDK only checks that the class is present.
package io.bidmachine;

public class BidMachine {
}
