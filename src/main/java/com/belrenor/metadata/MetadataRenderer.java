package com.belrenor.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.StringDecoder;
import com.belrenor.cue.CueDecoder;
import com.belrenor.player.BaseRenderer;
import com.belrenor.player.Format;
import com.belrenor.player.FormatHolder;
import com.belrenor.player.OutputCallback;
import com.belrenor.section.SectionDecoder;
import com.belrenor.subtitle.TextDecoder;

import java.nio.Buffer;
import java.util.Arrays;

/**
 * Renders timed metadata. Each render call reads at most one sample into a ring of pending items,
 * then releases the head item once playback reaches its time.
 */
public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {

    /**
     * Ring capacity. Reading pauses while five items are waiting.
     */
    private static final int MAX_PENDING_METADATA_COUNT = 5;
    private static final int MSG_INVOKE_RENDERER = 0;

    public final AudSignalProvider output;
    public final Handler outputHandler;
    public final AdiSignalProvider decoderFactory;
    public final FormatHolder formatHolder;
    public final IoUtils inputBuffer;
    public final DecodedMetadata[] pendingMetadata;
    public final long[] presentationTimes;

    public int head;
    public int size;

    public PreloadRecord decoder;
    public boolean inputEnded;

    /**
     * @param output The output.
     * @param outputLooper The looper on whose thread the output is called. Null may be passed if the
     *     output should be called directly on the rendering thread.
     */
    public MetadataRenderer(OutputCallback output, Looper outputLooper) {
        super(4);
        AdiSignalProvider metadataDecoderFactory = AdiSignalProvider.INSTANCE;

        this.output = output;
        // With no looper, output is dispatched directly on the rendering thread.
        outputHandler = outputLooper == null ? null : new Handler(outputLooper, this);
        this.decoderFactory = metadataDecoderFactory;
        formatHolder = new FormatHolder();
        inputBuffer = new IoUtils();
        pendingMetadata = new DecodedMetadata[MAX_PENDING_METADATA_COUNT];
        presentationTimes = new long[MAX_PENDING_METADATA_COUNT];
    }

    @Override
    public final int supportsFormat(Format format) {
        String mimeType = format.mimeType;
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
            int result = readSource(formatHolder, inputBuffer, false);
            if (result == -4) {
                // Flag 4 ends input. Buffers with the Integer.MIN_VALUE flag are skipped without
                // decoding.
                if (inputBuffer.hasFlag(4)) {
                    inputEnded = true;
                } else if (!inputBuffer.hasFlag(Integer.MIN_VALUE)) {
                    inputBuffer.format = formatHolder.format.subsampleOffsetUs;
                    ((Buffer) inputBuffer.data).flip();
                    // Tail slot of the ring. With head 3 and size 4, the index is (3 + 4) % 5 = 2.
                    int index = (head + size) % MAX_PENDING_METADATA_COUNT;
                    // decoder is set in onStreamChanged and must not be null here.
                    pendingMetadata[index] = decoder.decode(inputBuffer);
                    presentationTimes[index] = inputBuffer.timeUs;
                    size++;
                }
            }
        }

        // At most one item is released per call, and only once its time is at or before
        // positionUs.
        if (size > 0 && presentationTimes[head] <= positionUs) {
            DecodedMetadata metadata = pendingMetadata[head];
            if (outputHandler != null) {
                outputHandler.obtainMessage(MSG_INVOKE_RENDERER, metadata).sendToTarget();
            } else {
                output.dispatch(metadata);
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
    public final void onStreamChanged(Format[] formats, long startPositionUs) {
        String mimeType = formats[0].mimeType;
        PreloadRecord metadataDecoder;
        if (StringDecoder.decode(9957).equals(mimeType)) {
            metadataDecoder = new TextDecoder();
        } else if (StringDecoder.decode(10034).equals(mimeType)) {
            metadataDecoder = new CueDecoder();
        } else if (StringDecoder.decode(9958).equals(mimeType)) {
            metadataDecoder = new SectionDecoder();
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
            output.dispatch((DecodedMetadata) msg.obj);
            return true;
        }
        // Only MSG_INVOKE_RENDERER is posted to this handler. Any other message throws.
        throw new IllegalStateException();
    }

}
