/*
 * Guava Function that casts its argument to the bidmachine mp4 Track and returns
 * Mp4Extractor.qiXHkK applied to it.
 */
package evbelor.vfito;

import com.google.common.base.Function;

import io.bidmachine.media3.extractor.mp4.Mp4Extractor;
import io.bidmachine.media3.extractor.mp4.Track;

public final class Mp4TrackFunction implements Function {
    public Mp4TrackFunction() {}

    @Override
    public final Object apply(Object p0) {
        return Mp4Extractor.qiXHkK((Track) p0);
    }

    public Mp4TrackFunction(int i) {}
}
