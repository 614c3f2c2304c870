/*
 * Wraps an IabClickCallback as a SafeExecutable whose onExecute signals clickHandled on that
 * callback.
 */
package evbelor.vfito;

import io.bidmachine.iab.utils.IabClickCallback;
import io.bidmachine.util.SafeExecutable;

public final class ClickHandledExecutable2 implements SafeExecutable {

    public final IabClickCallback clickCallback;

    public ClickHandledExecutable2(IabClickCallback clickCallback) {

        this.clickCallback = clickCallback;
    }

    @Override
    public final void onExecute(Object arg1) {

        IabClickCallback clickCallback = this.clickCallback;
        // A non-null argument that is not a Boolean throws ClassCastException here, so
        // clickHandled is not reached.
        Boolean closeable = (Boolean) arg1;
        clickCallback.clickHandled();
    }
}
