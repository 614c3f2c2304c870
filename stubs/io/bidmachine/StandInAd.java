// Stand-in for BidMachine's SDK (io.bidmachine, not served): what its ad objects share. The ad
// service is not rebuilt: a load of a request with a placement id answers loaded at once (an
// empty one fails), a loaded ad can show once, and a destroyed one can't.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public abstract class StandInAd implements IAd {
    protected boolean loaded;
    protected boolean shown;
    protected boolean destroyed;

    /** Answers the load of placementId. */
    protected void answerLoad(String placementId) {
        if (destroyed) {
            return;
        }
        if (placementId == null || placementId.isEmpty()) {
            onLoadFailed(new BMError(101, "no placement id"));
        } else {
            loaded = true;
            onLoaded();
        }
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(BMError error);

    @Override
    public boolean canShow() {
        return loaded && !shown && !destroyed;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
