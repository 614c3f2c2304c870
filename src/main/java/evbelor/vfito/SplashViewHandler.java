package evbelor.vfito;

import android.view.View;

import com.jalrilio.duanju.ui.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SplashViewHandler implements Function1 {
    public SplashViewHandler() {}

    @Override
    public final Object invoke(Object obj) {
        // Only View inputs are accepted; the click handler returns nothing, so Unit goes back.
        View view = (View) obj;
        SplashActivity.consumeViewClick(view);
        return Unit.INSTANCE;
    }

    public SplashViewHandler(int i) {}
}
