/*
 * Base for click-event handler models: it reports no special Parcel contents and prints as a
 * decoded prefix followed by the runtime class's simple name.
 */
package com.belrenor.model3;

import com.StringDecoder;
import com.belrenor.metadata.ClickEventHandler;

public abstract class AbstractParcelable implements ClickEventHandler {
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        String simpleName = getClass().getSimpleName();
        return StringDecoder.decode(31305).concat(simpleName);
    }
}
