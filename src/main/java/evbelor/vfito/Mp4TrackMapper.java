package evbelor.vfito;

import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.base.Function;

public final class Mp4TrackMapper implements Function {
    public Mp4TrackMapper() {
    }

    public Mp4TrackMapper(int i) {
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Input must be a Track; the result comes from Mp4Extractor.ydqcr77cL, applied as a Guava
        // Function.
        return Mp4Extractor.ydqcr77cL((Track) obj);
    }
}
