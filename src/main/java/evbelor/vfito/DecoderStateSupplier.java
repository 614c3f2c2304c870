/*
 * Glide supplier whose get calls GainmapDecoderWorkaroundStateCalculator.ydqcr77cL each time and
 * returns that result; no value is kept between calls.
 */
package evbelor.vfito;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapFactory;
import com.bumptech.glide.util.GlideSuppliers;

public final class DecoderStateSupplier implements GlideSuppliers.GlideSupplier {
    public DecoderStateSupplier() {}

    @Override
    public final Object get() {
        return GlideBitmapFactory.GainmapDecoderWorkaroundStateCalculator.ydqcr77cL();
    }

    public DecoderStateSupplier(int i) {}
}
