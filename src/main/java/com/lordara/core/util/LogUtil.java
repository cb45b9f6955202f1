package com.lordara.core.util;

import com.lordara.inibase.logger.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil {

	/**
	 * Writes the throwable's stack trace to the logger at error level; nothing when the logger
	 * is null (core logging not set up).
	 */
	public static void writeStackTrace(Logger logger, Throwable t) {
		if (logger == null || t == null)
			return;
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		logger.error(sw.toString());
	}
}
