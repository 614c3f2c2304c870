/*
 * Holds process-wide runtime state: the uptime at class load, a last-send time starting at zero,
 * and a file path built around this process id.
 */
package com.obnolin.internal;

import android.os.SystemClock;

import com.StringDecoder;

import java.io.File;

public abstract class RuntimeInfo {

	public static long startUptime = SystemClock.uptimeMillis();
	public static final File pidFile;
	public static long lastSendTime = 0L;

	static {
		pidFile = new File(PreloadRecord.getPath(StringDecoder.decode(16701)) + android.os.Process.myPid() + PreloadRecord.getPath(StringDecoder.decode(16702)));
	}

}
