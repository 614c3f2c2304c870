// Stand-in for BidMachine's SDK (io.bidmachine, not served): the view a native ad's main media goes in.
package io.bidmachine.nativead.view;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeMediaView extends FrameLayout {
    public NativeMediaView(Context context) {
        super(context);
    }
}
