package alsavio;

import com.yk.ads.util.Constant;

/** Once the address is settled again, the config answer is taken from that address. */
public final class ConfigLoadCallback implements TickCallback {
    public final ConfigResponseHandler handler;

    public ConfigLoadCallback(ConfigResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onTick() {
        if (handler.callback != null) {
            handler.callback.onConfigLoaded(Constant.commonApi);
        }
    }
}
