package evbelor.vfito;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;

public final class MediaParserExtractorFactory2 implements ProgressiveMediaExtractor.Factory {

    public MediaParserExtractorFactory2() {}

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // No extractor is cached here; each call makes a new one for the given player id.
        return MediaParserExtractorAdapter.FACTORY.createProgressiveMediaExtractor(playerId);
    }

    public MediaParserExtractorFactory2(int i) {}
}
