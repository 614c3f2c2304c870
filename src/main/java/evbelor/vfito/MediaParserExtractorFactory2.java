package evbelor.vfito;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;

public final class MediaParserExtractorFactory2 implements ProgressiveMediaExtractor.Factory {

    public MediaParserExtractorFactory2() {}

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // No extractor is cached here; each call goes to MediaParserExtractorAdapter.ydqcr77cL
        // with the given player id.
        return MediaParserExtractorAdapter.ydqcr77cL(playerId);
    }

    public MediaParserExtractorFactory2(int i) {}
}
