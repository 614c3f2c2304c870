package evbelor.vfito;

import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.base.Function;

public final class Mp4TrackMapper implements Function {
    public Mp4TrackMapper() {
    }

    public Mp4TrackMapper(int i) {
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Input must be a Track; Mp4Extractor's own track mapping (private there) keeps each track
        // as it is.
        return (Track) obj;
    }
}
