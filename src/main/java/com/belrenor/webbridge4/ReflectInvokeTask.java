/*
 * Runs a bridge request by reflectively invoking the holder's method on the request's target. The
 * arguments are the request itself and an argument string.
 */
package com.belrenor.webbridge4;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.jsbridge2.BridgeContext;

import java.lang.reflect.Method;

public final class ReflectInvokeTask implements Runnable{

	public final BridgeContext request;
	
	public ReflectInvokeTask(final BridgeContext request){
		this.request = request;
	}
	
	public final void run() {
		// 通过反射在目标对象上调用处理方法
		try {
			final BridgeContext request = this.request;
            final Object target = request.target;
            // Nothing is invoked unless both the holder and the target are set.
            if(request.holder!= null && target != null) {
            	// An empty or null args string is replaced by a decoded default.
            	String reason = TextUtils.isEmpty(request.args) ? StringDecoder.decode(9001) : request.args;
	            // The method is called with (BridgeContext, String) in that order. If its
	            // signature does not accept these, invoke throws and the failure is ignored.
	            final Object[] attr4 = new Object[] {request, reason};
	            final Method method = request.holder.method;
	            if(method != null) {
	                try {
	                	method.invoke( target, attr4);
	                } catch (Exception exception) {
	                	exception.getMessage();
	                }
	            }
            }
        } catch (Throwable throwable) {
        }
	}
	
}
