/*
 * Static lookups that delegate to LogManager, plus a switch for the encrypted-log flag that
 * Category shares.
 */
package com.lordara.inibase.logger;

import com.lordara.inibase.logger.spi.LoggerFactory;


public class Logger extends Category {
	
	public Logger(String name) {
		super(name);
	}

	public static Logger getLogger(Class clazz) {
		return LogManager.getLogger(clazz.getName());
	}

	public static Logger getLogger(String name) {
		return LogManager.getLogger(name);
	}

	public static Logger getLogger(String name, LoggerFactory factory) {
		return LogManager.getLogger(name, factory);
	}

	public static Logger getRootLogger() {
		return LogManager.getRootLogger();
	}

	/**
	 * This is a static field, so there is one setting for all Category instances rather than one
	 * per logger.
	 */
	public static void setEnryptLogger(boolean encryptedLog) {
		Category.encryptedLog = encryptedLog;
	}

}
