package alsavio;

import android.text.TextUtils;

import com.yk.e.net.NetRequest;

/** The server's answer to a SignedPostCallback's post: any answer is success, none a failure. */
public final class ConnectCallback implements NetRequest.NetCallBack {
    public final SignedPostCallback post;

    public ConnectCallback(SignedPostCallback post) {
        this.post = post;
    }

    @Override
    public void execute(String response) {
        if (post.callback == null) return;
        if (TextUtils.isEmpty(response)) {
            post.callback.onFailed(-1, "");
        } else {
            post.callback.onSuccess();
        }
    }
}
