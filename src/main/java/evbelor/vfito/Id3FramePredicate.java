package evbelor.vfito;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

public final class Id3FramePredicate implements Id3Decoder.FramePredicate {
    public Id3FramePredicate() {}

    /**
     * All five frame values pass through unchanged; the decision comes entirely from NO_FRAMES_PREDICATE.
     */
    @Override // com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int p0, int p1, int p2, int p3, int p4) {
        return Id3Decoder.NO_FRAMES_PREDICATE.evaluate(p0, p1, p2, p3, p4);
    }

    public Id3FramePredicate(int i) {}
}
