// Stand-in for BidMachine's SDK (io.bidmachine, not served): the native assets a request asks for.
package io.bidmachine;

public enum MediaAssetType {
    Icon, Image, Video, All
}
