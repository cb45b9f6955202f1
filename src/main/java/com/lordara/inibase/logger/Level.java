package com.lordara.inibase.logger;

/**
 * Logging levels, from OFF (nothing is logged) down to DEBUG (everything is logged).
 */
public class Level {

	/**
	 * MAX_VALUE, so no other level ranks at or above OFF.
	 */
	public static final Level OFF = new Level(Integer.MAX_VALUE, "OFF");
	public static final Level FATAL = new Level(50000, "FATAL");
	public static final Level ERROR = new Level(40000, "ERROR");
	public static final Level WARN = new Level(30000, "WARN");
	public static final Level NOTICE = new Level(25000, "NOTICE");
	public static final Level INFO = new Level(20000, "INFO");
	public static final Level DEBUG = new Level(10000, "DEBUG");

	private static final Level[] ALL = {OFF, FATAL, ERROR, WARN, NOTICE, INFO, DEBUG};

	private final int level;
	private final String name;

	protected Level(int level, String name) {
		this.level = level;
		this.name = name;
	}

	/**
	 * @return the level named (case ignored), or defaultLevel for any other text
	 */
	public static Level toLevel(String name, Level defaultLevel) {
		if (name != null) {
			for (int i = 0; i < ALL.length; i++) {
				// Names are trimmed and compared without case, so " warn " gives WARN.
				if (ALL[i].name.equalsIgnoreCase(name.trim()))
					return ALL[i];
			}
		}
		return defaultLevel;
	}

	public boolean isGreaterOrEqual(Level other) {
		// A higher number means a more severe level.
		return level >= other.level;
	}

	public String toString() {
		return name;
	}
}
