package com.lordara.inibase.logger.spi;

import com.lordara.inibase.logger.Logger;

/**
 * Makes the Logger instances that LogManager hands out.
 */
public interface LoggerFactory {

	/**
	 * Called at most once for each name, under LogManager's lock.
	 */
	Logger makeNewLoggerInstance(String name);
}
