/*
 * SafeExecutable that ignores its argument and calls clickHandled on the callback given at
 * construction.
 */
package evbelor.vfito;

import io.bidmachine.iab.utils.IabClickCallback;
import io.bidmachine.util.SafeExecutable;

public final class ClickHandledExecutable implements SafeExecutable {
    /**
     * Set once by the constructor; a null here fails only when onExecute runs.
     */
    public final IabClickCallback clickCallback;

    public ClickHandledExecutable(IabClickCallback iabClickCallback) {
        this.clickCallback = iabClickCallback;
    }

    @Override
    public final void onExecute(Object obj) {
        this.clickCallback.clickHandled();
    }
}
