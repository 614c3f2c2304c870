package sg.bigo.ads.p;

import android.content.Context;
import android.widget.LinearLayout;

/** a_2, written from its caller (evbelor.vfito.SpacerLayoutUtil): the SDK's linear view group that spacers are added to. */
public class a_2 extends LinearLayout {
    public a_2(Context context) {
        super(context);
    }
}
