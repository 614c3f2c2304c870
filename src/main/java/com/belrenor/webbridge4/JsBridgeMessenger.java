/*
 * Builds JSON command strings and hands them to the WebViewLoader singleton, which queues them for
 * a target. sendMessage wraps a command name with an empty params object and uses the primary
 * queue. The other two methods use the secondary queue. When queuing throws, they fall back to
 * sendMessage with the exception message as the command name.
 */
package com.belrenor.webbridge4;

import com.StringDecoder;
import com.belrenor.webview.WebViewLoader;

import org.json.JSONObject;

/**
 * js 消息通知
 *
 */
public abstract class JsBridgeMessenger {
	
    /**
     * 发送 js 调用
     */
    public static void sendMessage(final Object target, final String commandName){
        try {
            final JSONObject cmd = new JSONObject();
            // The command name goes under one decoded key and an empty params object under
            // another. Any exception, including JSONException, is swallowed.
            cmd.put( StringDecoder.decode(710), commandName);
            final JSONObject params = new JSONObject();
            cmd.put( StringDecoder.decode(184), params);
            WebViewLoader.getInstance().queueUrlLoad(target, cmd.toString());
        } catch (Exception e) {}
    }
    
    /**
     * 发送 js 调用
     */
    public static void sendJsonMessage(Object o, JSONObject jSONObject) {
        try {
            new JSONObject().put(StringDecoder.decode(184), jSONObject);
            WebViewLoader.getInstance().queueSecondaryUrlLoad(o, jSONObject.toString());
        } catch (Exception e) {
            // The fallback goes through sendMessage, which swallows any further error, so failures
            // never propagate to the caller.
            sendMessage(o, e.getMessage());
        }
    }
    
    /**
     * 发送 js 调用
     */
    public static void sendRawMessage(final Object target, final String jsonCommand){
        try {
            WebViewLoader.getInstance().queueSecondaryUrlLoad(target, jsonCommand);
        } catch (Exception e) {
        	// As in sendJsonMessage, a queuing failure is resent through the primary path with the
        	// exception message as the command.
        	sendMessage(target, e.getMessage());
        }
    }
    
}
