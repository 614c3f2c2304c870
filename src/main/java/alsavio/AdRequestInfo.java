package alsavio;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.yk.ads.util.LocalSaveUtil;

/** The device-id request: keeps a resolved id for later calls and hands it to the listener. */
public class AdRequestInfo extends PendingRequestParams {
    public final Context context;
    public final ResultListener listener;

    public AdRequestInfo(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void dispatch(Object result) {
        String id = result == null ? "" : result.toString();
        if (!TextUtils.isEmpty(id)) LocalSaveUtil.put(context, StringDecoder.d(62254), id);
        if (listener != null) listener.onResult(id);
    }
}
