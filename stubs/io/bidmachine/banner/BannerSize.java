// Stand-in for BidMachine's SDK (io.bidmachine, not served): the banner sizes a request asks for.
package io.bidmachine.banner;

public enum BannerSize {
    Size_320x50, Size_300x250, Size_728x90
}
