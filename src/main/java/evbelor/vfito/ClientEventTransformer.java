/*
 * Encodes a messaging client event extension into protobuf form for the data transport Transformer
 * API.
 */
package evbelor.vfito;

import com.google.android.datatransport.Transformer;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class ClientEventTransformer implements Transformer {
    public ClientEventTransformer() {}

    @Override
    public final Object apply(Object obj) {
        MessagingClientEventExtension extension = (MessagingClientEventExtension) obj;
        // The call's result is discarded; it is there so a null argument throws
        // NullPointerException before encoding starts.
        extension.getClass();
        return ProtoEncoderDoNotUse.encode(extension);
    }

    public ClientEventTransformer(int i) {}
}
