package alsavio;

import android.os.Handler;
import android.os.Message;

/** On the main thread: hands the resolver's delivered id to its pending request. */
public class DataLoader implements Handler.Callback {
    public final IdResolver resolver;

    public DataLoader(IdResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (resolver.callback != null) resolver.callback.dispatch(msg.obj);
        return true;
    }
}
