/*
 * Runs after a splash click callback and hands the renderer-finishing task to TaskExecutor.post
 * instead of running it on the current thread.
 */
package com.belrenor.expressad.bridge;

import com.belrenor.thread.TaskExecutor;

class ExpressComponent$7$1$1 implements Runnable {

	final ExpressComponent$7$1 outer;

	public void run() {
		TaskExecutor.getInstance().post(new ExpressComponent$7$1$1$1(this));
	}

	public ExpressComponent$7$1$1(ExpressComponent$7$1 splashHandleClickCallBack){
		this.outer = splashHandleClickCallBack;
	}
}
