/*
 * Wraps a BidMachine click callback so a safe-execution call can report that the click was
 * handled.
 */
package evbelor.vfito;

import io.bidmachine.iab.utils.IabClickCallback;
import io.bidmachine.util.SafeExecutable;

public final class ClickHandledCallback implements SafeExecutable {
    public final IabClickCallback clickCallback;

    public ClickHandledCallback(IabClickCallback iabClickCallback) {
        this.clickCallback = iabClickCallback;
    }

    @Override
    public final void onExecute(Object obj) {
        IabClickCallback iabClickCallback = this.clickCallback;

        iabClickCallback.clickHandled();
    }
}
