package com.bytedance.sdk.component.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The bridge between a page and the SDK: a page's call arrives as text through invokeMethod, runs
 * on the main thread through the handler registered under its name, and its answer goes back to
 * the page through evaluate.
 */
public abstract class BaseBridge {

    public final Dispatcher dispatcher = new Dispatcher();
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected volatile boolean destroyed;
    protected Context context;
    private BridgeListener listener;

    public abstract String getName();

    public abstract Context createContext(BridgeBuilder builder);

    public abstract void evaluate(String message);

    public abstract void setup(BridgeBuilder builder);

    public void initialize(BridgeBuilder builder) {
        this.context = createContext(builder);
        this.listener = builder.scheduler;
        dispatcher.setConverter(builder.jsonConverter);
        setup(builder);
    }

    public void invokeMethod(final String message) {
        if (destroyed) {
            return;
        }
        final JsMessage call = JsMessage.parse(message);
        if (call == null) {
            ErrorListener.report(new IllegalArgumentException("not a bridge call: " + message));
            return;
        }
        BridgeLog.d("call " + call.functionName);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (listener != null) {
                    listener.onCall(call);
                }
                dispatcher.dispatch(BaseBridge.this, call, new Dispatcher.Reply() {
                    @Override
                    public void answer(JsMessage m, int code, String data) {
                        BaseBridge.this.answer(m, code, data);
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            handler.post(run);
        }
    }

    void answer(JsMessage message, int code, String data) {
        if (destroyed || message.callbackId == null) {
            return;
        }
        evaluateWithResult(message.callbackId, new BridgeMessage(message.callbackId, code, data));
    }

    public void evaluateWithResult(String callbackName, BridgeMessage result) {
        evaluate(result.toJson());
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
