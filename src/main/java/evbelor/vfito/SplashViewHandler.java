package evbelor.vfito;

import android.view.View;

import com.jalrilio.duanju.ui.activity.SplashActivity;

import kotlin.jvm.functions.Function1;

public final class SplashViewHandler implements Function1 {
    public SplashViewHandler() {}

    @Override
    public final Object invoke(Object obj) {
        // Only View inputs are accepted; the static call's return value goes back unchanged.
        View view = (View) obj;
        return SplashActivity.consumeViewClick(view);
    }

    public SplashViewHandler(int i) {}
}
