package com.lordara.inibase.logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Sets logger levels from properties: "inilog4j.rootLogger" and "inilog4j.logger.NAME" hold
 * "LEVEL, appender...", of which the level is read; output always goes to the console.
 */
public class PropertyConfigurator {

	private static final String ROOT = "inilog4j.rootLogger";
	private static final String PREFIX = "inilog4j.logger.";

	public static void configure(Properties properties) {
		for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			// A key under the prefix creates its logger if none exists yet.
			Logger logger;
			if (key.equals(ROOT))
				logger = LogManager.getRootLogger();
			else if (key.startsWith(PREFIX))
				logger = LogManager.getLogger(key.substring(PREFIX.length()));
			else
				continue;
			// A value of "INFO, stdout" sets INFO; the appender names after the comma are ignored.
			String value = properties.getProperty(key).trim();
			int comma = value.indexOf(',');
			String levelName = (comma >= 0) ? value.substring(0, comma) : value;
			// An unknown level name sets DEBUG, while an empty one leaves the level as it is.
			if (levelName.trim().length() > 0)
				logger.setLevel(Level.toLevel(levelName, Level.DEBUG));
		}
	}

	/**
	 * Reads the properties file at the path; a file that cannot be read leaves the levels as
	 * they are.
	 */
	public static void configure(String path) {
		Properties properties = new Properties();
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			properties.load(in);
		} catch (IOException e) {
			System.err.println("Could not read configuration file [" + path + "] : " + e);
			// Nothing is applied from a file that failed partway through reading.
			return;
		} finally {
			if (in != null)
				try { in.close(); } catch (IOException e) { }
		}
		configure(properties);
	}
}
