package com.lordara.core.util;

/**
 * Told by PropertiesManager when its properties have been loaded, in two steps.
 */
public interface PropertiesOutCycle {

	void confirmFirst();

	void confirmSecond();
}
