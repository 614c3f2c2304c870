/*
 * Starts one request over either a socket or OkHttp, picked by the tag in the request settings,
 * and lets the request timer cancel it. Callers construct it with the settings and a result whose
 * timer it keeps, call prepare with the URL and listener, then call execute, which reports onStart
 * before connecting. Setup exceptions are logged and swallowed, so the listener hears nothing more
 * from this class when one occurs.
 */
package com.mbridge.msdk.config.component.common.network;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.network.connect.okhttp.OkHttpConnection;
import com.mbridge.msdk.config.component.common.network.connect.socket.SocketRequest;
import com.mbridge.msdk.config.component.common.network.result.NetworkResult;
import com.mbridge.msdk.config.component.nori.model.NoriSettings;
import com.mbridge.msdk.config.component.nori.monitor.RequestTimer;
import com.mbridge.msdk.foundation.tools.LogUtil2;

public class NetworkConnector {

    private NoriSettings requestModel;
    private NetworkResult result;
    private NetworkListener listener;
    private String url;
    /**
     * Holds a placeholder until prepare copies the settings tag here. getTag must not return null,
     * because execute calls equals on this value.
     */
    private String connectType = StringDecoder.d(40202);
    private RequestTimer monitor;
    private SocketRequest socketConnection = null;
    private OkHttpConnection okHttpConnection = null;

    public NetworkConnector(NoriSettings requestModel, NetworkResult result) {
        this.requestModel = requestModel;
        this.result = result;
        this.monitor = result.getRequestTimer();
    }

    /**
     * Returns null until execute has taken the socket path; the OkHttp accessor below is likewise
     * null until the OkHttp path runs.
     */
    public static SocketRequest getSocketConnection(NetworkConnector connector) {
        return connector.socketConnection;
    }

    public static OkHttpConnection getOkHttpConnection(NetworkConnector connector) {
        return connector.okHttpConnection;
    }

    public void prepare(String url, NetworkListener listener) {
        this.url = url;
        this.listener = listener;

        connectType = requestModel.getTag();
    }

    public void execute() {
        if (listener != null) {
            listener.onStart(result);
        }

        // Only a tag equal to this decoded value takes the socket path; every other tag goes
        // through OkHttp.
        if (connectType.equals(StringDecoder.d(15204))) {
            connectSocket();
        } else {
            connectOkHttp();
        }
    }

    /**
     * Connects using OkHttp.
     */
    private void connectOkHttp() {
        try{
            okHttpConnection = new OkHttpConnection(requestModel, result, listener);
            okHttpConnection.execute(url);
            // The timeout hook is registered only after execute returns. If construction or
            // execute throws, the catch skips this line and the timer gets no hook for this
            // request.
            monitor.setCancelable(new ConnectCallback() {
                @Override
                public void onTimeout() {
                    if (okHttpConnection != null) {
                        okHttpConnection.cancel();
                    }
                }
            });
        } catch(Exception ex){
            String errorMsg = ex.getMessage();
            LogUtil2.error(StringDecoder.d(77132), errorMsg, ex);
        }
    }

    /**
     * Connects using a socket.
     */
    private void connectSocket() {
        try{
            socketConnection = new SocketRequest(requestModel, result, listener);
            socketConnection.send(url);
            monitor.setCancelable(new ConnectCallback() {
                @Override
                public void onTimeout() {
                    if (socketConnection != null) {
                        socketConnection.cancel();
                    }
                }
            });
        } catch(Exception ex){
            String errorMsg = ex.getMessage();
            LogUtil2.error(StringDecoder.d(77132), errorMsg, ex);
        }
    }
}
