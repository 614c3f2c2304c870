/*
 * Handler bound to a given Looper that carries a name used only by toString, which places the name
 * between two fixed strings through StringCipher.appendAndBuild. dispatchMessage and
 * sendMessageAtTime only delegate to Handler.
 */
package sg.bigo.ads.threading;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.StringDecoder;

import evbelor.vfito.StringCipher;

public final class NamedHandler extends Handler {

    /**
     * Set once at construction; TaskScheduler passes its thread names here.
     */
    private String name;

    public NamedHandler(String str, Looper looper) {
        super(looper);
        this.name = str;
    }

    @Override // android.os.Handler
    public final void dispatchMessage(Message message) {
        super.dispatchMessage(message);
    }

    @Override // android.os.Handler
    public final boolean sendMessageAtTime(Message message, long uptimeMillis) {
        return super.sendMessageAtTime(message, uptimeMillis);
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringCipher.appendAndBuild(new StringBuilder(StringDecoder.decode(52548)), this.name, StringDecoder.decode(52549));
    }
}
