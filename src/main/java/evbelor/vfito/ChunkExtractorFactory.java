/*
 * Creates chunk extractors by passing each request to MediaParserChunkExtractor.FACTORY, so
 * callers get MediaParser-based extraction through the plain ChunkExtractor.Factory interface.
 */
package evbelor.vfito;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;

import java.util.List;

public final class ChunkExtractorFactory implements ChunkExtractor.Factory {
    public ChunkExtractorFactory() {}

    @Override
    public final ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        // All six arguments are passed unchanged and in the same order, so the delegate sees
        // exactly the track type, format, flag, extra formats, output and player id given here.
        return MediaParserChunkExtractor.FACTORY.createProgressiveMediaExtractor(i, format, z, list, trackOutput, playerId);
    }

    /**
     * The int argument is ignored and no state is kept.
     */
    public ChunkExtractorFactory(int i) {}
}
