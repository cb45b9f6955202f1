package com.lordara.inibase.logger;

import com.lordara.inibase.logger.spi.LoggerFactory;

import java.util.Hashtable;

/**
 * Keeps one Logger a name. The root logger starts at DEBUG.
 */
public class LogManager {

	private static final Hashtable loggers = new Hashtable();

	private static final Logger root = new Logger("root");

	static {
		// Root needs a level because getParentLevel falls back to it.
		root.setLevel(Level.DEBUG);
	}

	private static final LoggerFactory defaultFactory = new LoggerFactory() {
		public Logger makeNewLoggerInstance(String name) {
			return new Logger(name);
		}
	};

	public static Logger getRootLogger() {
		return root;
	}

	public static Logger getLogger(String name) {
		return getLogger(name, defaultFactory);
	}

	/**
	 * Synchronized so that callers asking for one name get the same Logger, and the factory runs
	 * only for a new name.
	 */
	public static synchronized Logger getLogger(String name, LoggerFactory factory) {
		Logger logger = (Logger) loggers.get(name);
		if (logger == null) {
			logger = factory.makeNewLoggerInstance(name);
			loggers.put(name, logger);
		}
		return logger;
	}

	/**
	 * @return the level of the nearest configured ancestor of the named logger, else the root's
	 */
	static synchronized Level getParentLevel(String name) {
		int dot = name.lastIndexOf('.');
		// Walks up one dot at a time, so "a.b.c" checks "a.b" and then "a"; ancestors never made
		// by getLogger are skipped.
		while (dot > 0) {
			name = name.substring(0, dot);
			Logger parent = (Logger) loggers.get(name);
			if (parent != null && parent.getLevel() != null)
				return parent.getLevel();
			dot = name.lastIndexOf('.');
		}
		Level rootLevel = root.getLevel();
		// Falls back to DEBUG if the root's level has been cleared.
		return (rootLevel == null) ? Level.DEBUG : rootLevel;
	}
}
