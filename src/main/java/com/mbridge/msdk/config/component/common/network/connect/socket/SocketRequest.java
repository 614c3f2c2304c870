/*
 * Wraps one request. send builds a SocketConnection that shares this object's model, result and
 * listener, hands it to the shared executor and returns at once.
 */
package com.mbridge.msdk.config.component.common.network.connect.socket;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.network.NetworkListener;
import com.mbridge.msdk.config.component.common.network.result.NetworkResult;
import com.mbridge.msdk.config.component.common.network.retry.ConnectionListener;
import com.mbridge.msdk.config.component.nori.model.NoriSettings;
import com.mbridge.msdk.config.component.nori.monitor.PoolMonitor;

public class SocketRequest {
    private NoriSettings requestModel;

    private NetworkResult result;
    private SocketConnection connection;
    private NetworkListener networkListener;
    private PoolMonitor poolMonitor;

    private ConnectionListener retryCallback;

    public SocketRequest(NoriSettings requestModel, NetworkResult result, NetworkListener listener) {
        this.requestModel = requestModel;
        this.result = result;
        this.networkListener = listener;
        this.poolMonitor = result.getPoolMonitor();
    }


    private NetworkResult fail(int errorCode, int code, String msg) {
        result.setMessage(msg);
        result.setStatusCode(errorCode);
        result.setErrorCode(code);
        result.setResultState(2);
        return result;
    }


    /**
     * Returns the same result object the connection fills later, so it holds no response yet. An
     * empty tag fails at once with 1008 and submits nothing. If the executor drops the task for
     * low memory, only the pool monitor is told.
     */
    public NetworkResult send(String requestTag) {
        String errorMessage = StringDecoder.d(86366);
        if (TextUtils.isEmpty(requestTag)) {
            return fail( 1008, 1008, errorMessage);
        }
        connection = new SocketConnection(requestModel, result, networkListener);
        connection.setRequestTag(requestTag);
        connection.setRetryCallback(retryCallback);

        SocketExecutor.getInstance().submit(connection, poolMonitor);
        return result;
    }

    /**
     * Only the connection from the most recent send is cancelled.
     */
    public void cancel() {
        if (connection != null) {
            connection.cancel();
        }
    }

    /**
     * Must be set before send, because the connection takes the callback when it is created.
     */
    public void setRetryCallback(ConnectionListener retryCallback) {
        this.retryCallback = retryCallback;
    }

}
