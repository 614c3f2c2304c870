// Stand-in for BidMachine's SDK (io.bidmachine, not served): one image of a native ad, by its URL.
package io.bidmachine;

public class ImageData {
    private final String remoteUrl;

    public ImageData(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
