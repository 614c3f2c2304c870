package com.belrenor.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.BaseRenderer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.metadata.MetadataDecoderFactory;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.extractor.metadata.MetadataDecoder;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.emsg.EventMessageDecoder;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder;

import com.StringDecoder;

import java.nio.Buffer;
import java.util.Arrays;

/**
 * A copy of media3's metadata renderer, on media3's types (BaseRenderer, MetadataOutput, the
 * decoder factory, input buffer and decoders; its three MIME types, hidden here, are those of the
 * ID3, event message and SCTE-35 decoders, in the order media3's default factory picks them).
 * Nothing in the tree creates it. Renders timed metadata. Each render call reads at most one sample into a ring of pending items,
 * then releases the head item once playback reaches its time.
 */
public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {

    /**
     * Ring capacity. Reading pauses while five items are waiting.
     */
    private static final int MAX_PENDING_METADATA_COUNT = 5;
    private static final int MSG_INVOKE_RENDERER = 0;

    public final MetadataOutput output;
    public final Handler outputHandler;
    public final MetadataDecoderFactory decoderFactory;
    public final FormatHolder formatHolder;
    public final MetadataInputBuffer inputBuffer;
    public final Metadata[] pendingMetadata;
    public final long[] presentationTimes;

    public int head;
    public int size;

    public MetadataDecoder decoder;
    public boolean inputEnded;

    /**
     * @param output The output.
     * @param outputLooper The looper on whose thread the output is called. Null may be passed if the
     *     output should be called directly on the rendering thread.
     */
    public MetadataRenderer(MetadataOutput output, Looper outputLooper) {
        super(C.TRACK_TYPE_METADATA);
        MetadataDecoderFactory metadataDecoderFactory = MetadataDecoderFactory.DEFAULT;

        this.output = output;
        // With no looper, output is dispatched directly on the rendering thread.
        outputHandler = outputLooper == null ? null : new Handler(outputLooper, this);
        this.decoderFactory = metadataDecoderFactory;
        formatHolder = new FormatHolder();
        inputBuffer = new MetadataInputBuffer();
        pendingMetadata = new Metadata[MAX_PENDING_METADATA_COUNT];
        presentationTimes = new long[MAX_PENDING_METADATA_COUNT];
    }

    @Override
    public final String getName() {
        return "MetadataRenderer";
    }

    @Override
    public final int supportsFormat(Format format) {
        String mimeType = format.sampleMimeType;
        if (!StringDecoder.decode(9957).equals(mimeType)
                && !StringDecoder.decode(10034).equals(mimeType)
                && !StringDecoder.decode(9958).equals(mimeType)) {
            return 0;
        }
        // Other MIME types get 0. Accepted formats carrying DRM data get 2 instead of 4.
        return format.drmInitData == null ? 4 : 2;
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs)  {
        // Reading stops once input has ended or the ring is full, so a waiting slot is never
        // overwritten.
        if (!inputEnded && size < MAX_PENDING_METADATA_COUNT) {
            inputBuffer.clear();
            int result = readSource(formatHolder, inputBuffer, 0);
            if (result == -4) {
                // The end-of-stream flag ends input. Buffers before the last reset position (media3's
                // form of the decode-only flag) are skipped without decoding.
                if (inputBuffer.isEndOfStream()) {
                    inputEnded = true;
                } else if (inputBuffer.timeUs >= getLastResetPositionUs()) {
                    inputBuffer.subsampleOffsetUs = formatHolder.format.subsampleOffsetUs;
                    ((Buffer) inputBuffer.data).flip();
                    // Tail slot of the ring. With head 3 and size 4, the index is (3 + 4) % 5 = 2.
                    int index = (head + size) % MAX_PENDING_METADATA_COUNT;
                    // decoder is set in onStreamChanged and must not be null here.
                    Metadata decoded = decoder.decode(inputBuffer);
                    if (decoded != null) {
                        pendingMetadata[index] = decoded;
                        presentationTimes[index] = inputBuffer.timeUs;
                        size++;
                    }
                }
            }
        }

        // At most one item is released per call, and only once its time is at or before
        // positionUs.
        if (size > 0 && presentationTimes[head] <= positionUs) {
            Metadata metadata = pendingMetadata[head];
            if (outputHandler != null) {
                outputHandler.obtainMessage(MSG_INVOKE_RENDERER, metadata).sendToTarget();
            } else {
                output.onMetadata(metadata);
            }
            // Clear the slot so the ring no longer references the released item.
            pendingMetadata[head] = null;
            head = (head + 1) % MAX_PENDING_METADATA_COUNT;
            size--;
        }
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining) {

        // Drops pending items but keeps the decoder, unlike onReset.
        Arrays.fill(pendingMetadata, null);
        head = 0;
        size = 0;
        inputEnded = false;
    }


    @Override
    public final void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs, MediaSource.MediaPeriodId mediaPeriodId) {
        String mimeType = formats[0].sampleMimeType;
        MetadataDecoder metadataDecoder;
        if (StringDecoder.decode(9957).equals(mimeType)) {
            metadataDecoder = new Id3Decoder();
        } else if (StringDecoder.decode(10034).equals(mimeType)) {
            metadataDecoder = new EventMessageDecoder();
        } else if (StringDecoder.decode(9958).equals(mimeType)) {
            metadataDecoder = new SpliceInfoDecoder();
        } else {
            // Only the three MIME types accepted by supportsFormat get a decoder. Any other type
            // throws.
            throw new IllegalArgumentException(StringDecoder.decode(57784));
        }
        decoder = metadataDecoder;
    }

    @Override
    public final boolean isEnded() {
        return inputEnded;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void onReset() {
        Arrays.fill(pendingMetadata, null);
        head = 0;
        size = 0;
        decoder = null;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == MSG_INVOKE_RENDERER) {
            output.onMetadata((Metadata) msg.obj);
            return true;
        }
        // Only MSG_INVOKE_RENDERER is posted to this handler. Any other message throws.
        throw new IllegalStateException();
    }

}
