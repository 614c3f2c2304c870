package com.bytedance.sdk.component.bridge;

/**
 * A handler that answers a page's call later: it is made fresh for each call by its factory and
 * sends its result with finish (or sendResult) when its work is done.
 */
public abstract class BaseTask<P, R> {

    public interface Factory2 {
        BaseTask create();
    }

    private BaseBridge bridge;
    private JsMessage message;
    private boolean finished;

    void attach(BaseBridge bridge, JsMessage message) {
        this.bridge = bridge;
        this.message = message;
    }

    public abstract void execute(P params, JsMessage message) throws Exception;

    /** Sends the result to the page once; later calls are ignored. */
    public void finish(R result) {
        if (finished || bridge == null) {
            return;
        }
        finished = true;
        bridge.answer(message, BridgeMessage.CODE_OK, bridge.dispatcher.toJson(result));
    }

    /** Ends the call with a failure and no data, once; later calls are ignored. */
    public void failEmpty() {
        if (finished || bridge == null) {
            return;
        }
        finished = true;
        bridge.answer(message, BridgeMessage.CODE_ERROR, null);
    }

    public void sendResult(R result) {
        finish(result);
    }
}
