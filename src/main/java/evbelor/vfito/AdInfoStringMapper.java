/*
 * Maps an input object to a string by calling the static format method on that interface.
 */
package evbelor.vfito;

public final class AdInfoStringMapper implements com.yandex.mobile.ads.impl.pm {
    public AdInfoStringMapper() {}

    @Override
    public final String a(com.yandex.mobile.ads.impl.ov input) {
        // The result is whatever format returns; nothing is added or checked here.
        return com.yandex.mobile.ads.impl.pm.format(input);
    }

    public AdInfoStringMapper(int i) {}
}
